/*
 * Turns the callback-based account manager into suspend functions: each public call suspends the
 * coroutine, starts a request through the wrapper with a callback from createCallback, and resumes
 * with the AuthResult that callback reports. Both calls use the same result mapping and pass a
 * Handler on the main looper.
 */
package ru.pelraro.logic.processors.auth

import android.accounts.Account
import android.accounts.AccountManagerCallback
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine
import ru.pelraro.auth.AccountManagerWrapper
import kotlin.coroutines.resume

class AuthDialogImpl(private val accountManager: AccountManagerWrapper) : AuthDialog {

    /**
     * Each of the three outcome lambdas resumes the same continuation with its own AuthResult; a
     * continuation can be resumed only once, so only one lambda may fire per request.
     */
    private fun createCallback(continuation: CancellableContinuation<AuthResult>): AccountManagerCallback<Bundle> {
        return AuthDialogCallback(successCallback = {
            continuation.resume(AuthResult.SUCCESS)
        }, authErrorCallback = {
            continuation.resume(AuthResult.ERROR)
        }, networkErrorCallback = {
            continuation.resume(AuthResult.CONNECTION_ERROR)
        })
    }

    override suspend fun addAccount(
        activity: FragmentActivity,
        account: Account,
        options: Bundle
    ): AuthResult {
        // Stays suspended until the callback fires; the activity, account and options go to the
        // wrapper unchanged.
        return suspendCancellableCoroutine { continuation ->
            accountManager.getAuthToken2(
                account,
                "ru.pelraro",
                options,
                activity,
                createCallback(continuation),
                Handler(Looper.getMainLooper())
            )
        }
    }

    /**
     * Follows the same flow as addAccount, but sends no account or options, passing null for the
     * two wrapper parameters between the types and the activity.
     */
    override suspend fun showAccountDialog(activity: FragmentActivity): AuthResult {
        return suspendCancellableCoroutine { continuation ->
            accountManager.addAccount2(
                "com.fly.app.mail",
                "ru.pelraro",
                null,
                null,
                activity,
                createCallback(continuation),
                Handler(Looper.getMainLooper())
            )
        }
    }
}
