/*
 * Declares the store for the relocation key that lives outside account data.
 */
package ru.pelraro.util.relocation

internal interface AccountRelocationNoAccountsCaseKeyStorage {
    fun saveKey(key: String)
    fun getKey(): String?
}
