/*
 * Adapts an AccountManager callback into three plain callbacks. The account name goes to
 * successCallback when the result bundle holds both name and type. Every failure is routed to
 * either the auth or the network error callback.
 */
package ru.pelraro.logic.processors.auth

import android.accounts.AccountManager
import android.accounts.AccountManagerCallback
import android.accounts.AccountManagerFuture
import android.accounts.AuthenticatorException
import android.accounts.OperationCanceledException
import android.os.Bundle
import java.io.IOException

class AuthDialogCallback(private val successCallback: (String) -> Unit,
                         private val authErrorCallback: () -> Unit,
                         private val networkErrorCallback: () -> Unit) : AccountManagerCallback<Bundle> {

    override fun run(future: AccountManagerFuture<Bundle>) {
        try {
            // Blocks until the operation ends and rethrows its failure as one of the exceptions
            // caught below.
            val result = future.result
            if (result == null) {
                authErrorCallback()
                return
            }

            val accountLogin = result.getString(AccountManager.KEY_ACCOUNT_NAME)
            val accountType = result.getString(AccountManager.KEY_ACCOUNT_TYPE)
            // The type must be present but is not passed on; only the login reaches
            // successCallback.
            if (accountLogin == null || accountType == null) {
                authErrorCallback()
            } else {
                successCallback(accountLogin)
            }
        } catch (e: OperationCanceledException) {
            // A cancelled operation is reported as a network error, not an auth error.
            networkErrorCallback()
        } catch (e: AuthenticatorException) {
            authErrorCallback()
        } catch (e: IOException) {
            networkErrorCallback()
        }
    }
}
