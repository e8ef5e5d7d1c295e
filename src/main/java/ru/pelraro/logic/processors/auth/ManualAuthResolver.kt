/*
 * Suspending auth steps that need the user, each ending in an AuthResult.
 */
package ru.pelraro.logic.processors.auth

import android.accounts.Account
import android.os.Bundle

interface ManualAuthResolver {
    suspend fun updateCredentials(account: Account, authTokenType: String, options: Bundle): AuthResult
    suspend fun addAccount(): AuthResult
}
