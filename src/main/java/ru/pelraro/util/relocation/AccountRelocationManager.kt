/*
 * Declares how callers check relocation status and read, create or store the key.
 */
package ru.pelraro.util.relocation

interface AccountRelocationManager {
    fun isRelocationDone(): Boolean
    fun getRelocationKey(): String?
    fun persistKey()
    fun getOrCreateKey(): String
}
