package ru.pelraro.portal.kit.auth

import ru.pelraro.portal.app.adapter.auth.AccessTokenAuthInfo
import ru.pelraro.portal.app.adapter.auth.AuthProvider
import ru.pelraro.portal.app.adapter.auth.account.info.HostAccountInfo
import ru.pelraro.portal.app.adapter.web.WebSessionCookieProvider

/**
 * The auth provider of a portal with no accounts: every token request fails and no session cookie
 * can be provided.
 */
class EmptyAuthProvider : AuthProvider {

    override val webSessionCookieProvider: WebSessionCookieProvider = object : WebSessionCookieProvider {
        override fun syncCookies(account: HostAccountInfo, url: String?) = Unit

        override fun provide(onSuccess: () -> Unit, onFail: () -> Unit) = onFail()
    }

    override fun requestAccessToken(
        account: HostAccountInfo,
        clientId: String,
        callback: AuthProvider.AuthCallback<AccessTokenAuthInfo>,
    ) = callback.onError()

    override fun refreshAccessToken(
        account: HostAccountInfo,
        clientId: String,
        callback: AuthProvider.AuthCallback<AccessTokenAuthInfo>,
    ) = callback.onError()
}
