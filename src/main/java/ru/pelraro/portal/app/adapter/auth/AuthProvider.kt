/*
 * Declares requesting and refreshing an access token for a host account and client id. Results
 * arrive through a callback rather than as a return value, and a web session cookie provider is
 * also exposed.
 */
package ru.pelraro.portal.app.adapter.auth

import ru.pelraro.portal.app.adapter.auth.account.info.HostAccountInfo
import ru.pelraro.portal.app.adapter.web.WebSessionCookieProvider

interface AuthProvider {
    val webSessionCookieProvider: WebSessionCookieProvider
    fun requestAccessToken(
        account: HostAccountInfo,
        clientId: String,
        callback: AuthCallback<AccessTokenAuthInfo>,
    )

    fun refreshAccessToken(
        account: HostAccountInfo,
        clientId: String,
        callback: AuthCallback<AccessTokenAuthInfo>,
    )

    /**
     * It is generic over the auth info type, and onError carries no details about the failure.
     */
    interface AuthCallback<TAuthInfo> {
        fun onSuccess(authInfo: TAuthInfo)
        fun onError()
    }

    fun interface AuthFailureListener {
        fun onAuthFailure(login: String, onUserReauthorized: () -> Unit, onError: () -> Unit)
    }
}
