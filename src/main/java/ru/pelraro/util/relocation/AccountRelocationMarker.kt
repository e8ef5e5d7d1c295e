/*
 * Declares account-side access to the relocation key and the relocation-done check.
 */
package ru.pelraro.util.relocation

internal interface AccountRelocationMarker {
    fun isRelocationDone(): Boolean
    fun findAccountKey(): String?
    fun saveKeyToAccounts(key: String)
}
