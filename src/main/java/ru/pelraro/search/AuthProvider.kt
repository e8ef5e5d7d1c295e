/*
 * Bridges the portal auth layer to the metasearch auth contract. Both methods take the active
 * account from AuthManager, ask its auth provider for an access token by client id, and wrap the
 * account login plus that token in MetasearchAuthData for the caller's success callback.
 * updateAuthData goes through requestAccessToken, while fetchAuthData goes through
 * refreshAccessToken. Results reach the caller only through its callbacks, and each outcome is
 * logged with the account login. A missing active account fails at once, without contacting the
 * provider.
 */
package ru.pelraro.search

import ru.pelraro.portal.app.adapter.auth.AccessTokenAuthInfo
import ru.pelraro.portal.app.adapter.auth.AuthManager
import ru.pelraro.portal.app.adapter.auth.AuthProvider as PortalAuthProvider
import ru.pelraro.search.metasearch.data.auth.MetasearchAuthProvider
import ru.pelraro.search.metasearch.data.model.MetasearchAuthData

class AuthProvider(
    private val authManager: AuthManager,
    private val logger: SearchLogger
) : MetasearchAuthProvider {
    
    override fun updateAuthData(
        clientId: String,
        onSuccess: MetasearchAuthProvider.AuthSuccessCallback,
        onError: MetasearchAuthProvider.AuthErrorCallback
    ) {
        val authAccount = authManager.getActiveAccount()
        // With no active account there is nothing to request a token for, so the error callback
        // fires synchronously and the provider is never called.
        if (authAccount == null) {
            logger.warn(LOG_TAG, "Failed to update auth data! Account is null.")
            onError.invoke()
            return
        }
        authManager.getAuthProvider().requestAccessToken(authAccount, clientId, object : PortalAuthProvider.AuthCallback<AccessTokenAuthInfo> {
            override fun onError() {
                logger.warn(LOG_TAG, "Failed to update auth data for ${authAccount.login}.")
                onError.invoke()
            }

            override fun onSuccess(authInfo: AccessTokenAuthInfo) {
                logger.info(LOG_TAG, "Auth data has been updated for ${authAccount.login}!")
                // The login comes from the account captured before the request, not from authInfo,
                // so the data names the account that was active when the call began.
                val authData = MetasearchAuthData(authAccount.login, authInfo.accessToken)
                onSuccess.onSuccess(authData)
            }
        })
    }

    override fun fetchAuthData(
        clientId: String,
        onSuccess: MetasearchAuthProvider.AuthSuccessCallback,
        onError: MetasearchAuthProvider.AuthErrorCallback
    ) {
        val activeAccount = authManager.getActiveAccount()
        // Same early exit as updateAuthData: a null account reports an error at once, and no
        // refresh is attempted.
        if (activeAccount == null) {
            logger.warn(LOG_TAG, "Failed to get auth data! Account is null.")
            onError.invoke()
            return
        }

        authManager.getAuthProvider().refreshAccessToken(activeAccount, clientId, object : PortalAuthProvider.AuthCallback<AccessTokenAuthInfo> {
            override fun onError() {
                logger.warn(LOG_TAG, "Failed to get auth data for ${activeAccount.login}.")
                onError.invoke()
            }

            override fun onSuccess(authInfo: AccessTokenAuthInfo) {
                logger.info(LOG_TAG, "Auth data has been got for ${activeAccount.login}!")
                val authData = MetasearchAuthData(activeAccount.login, authInfo.accessToken)
                onSuccess.onSuccess(authData)
            }
        })
    }

    companion object {
        private const val LOG_TAG = "AuthProvider"
    }
}
