/*
 * Declares the check for whether the security checkup should be shown, and the call that records
 * it was shown.
 */
package ru.pelraro.logic.security.checkup

interface SecurityCheckupInteractor {
    suspend fun shouldShowCheckup(): Boolean

    fun markCheckupShown()
}
