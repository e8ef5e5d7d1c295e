/*
 * Reads a stored auth token for a user through the Authenticator. Whether AuthenticatorConfig is
 * enabled decides how the token is read. getServiceToken first tries the access-token path, then
 * the MPOP-cookie path. Each path checks the api type again and returns null unless it matches, so
 * in practice one path supplies the token. Both paths read through peekAuthToken with a fixed
 * account type.
 */
package ru.pelraro.util.push.provider.impl

import android.accounts.Account
import android.content.Context
import ru.pelraro.auth.Authenticator
import ru.pelraro.auth.AuthenticatorConfig
import ru.pelraro.serverapi.MailApiTokenTypeFactory
import ru.pelraro.serverapi.MailAuthorizationApiType
import ru.pelraro.util.log.Log
import ru.pelraro.util.log.LogConfig
import ru.pelraro.util.push.provider.AuthProvider

@LogConfig(logTag = "AuthProviderImpl")
class AuthProviderImpl(private val context: Context) : AuthProvider {

    companion object {

        private val LOG = Log.getLog(AuthProviderImpl::class.java)
    }

    /**
     * Null and blank values both count as missing, so an empty stored token falls through to the
     * next path and finally to null.
     */
    override fun getServiceToken(userIdentifier: String): AuthProvider.TokenResult? {
        LOG.i("Service token requested for user $userIdentifier")
        val accessToken = getAccessToken(userIdentifier)
        if (!accessToken.isNullOrBlank()) {
            LOG.i("Returning token result with access token")
            return AuthProvider.TokenResult(accessToken, AuthProvider.TokenResult.TokenType.ACCESS_TOKEN)
        }
        val mpopCookie = getMpopCookie(userIdentifier)
        if (!mpopCookie.isNullOrBlank()) {
            LOG.i("Returning token result with MPOP cookie")
            return AuthProvider.TokenResult(mpopCookie, AuthProvider.TokenResult.TokenType.MPOP_COOKIE)
        }
        LOG.w("Access token and MPOP cookie are empty, could not retrieve service token")
        return null
    }

    /**
     * Only TORNADO mode reads a token here; in LEGACY mode this returns null.
     */
    private fun getAccessToken(userIdentifier: String): String? =
        if (getApiType() == MailAuthorizationApiType.TORNADO) peekAuthToken(userIdentifier) else null

    private fun getMpopCookie(userIdentifier: String): String? =
        if (getApiType() == MailAuthorizationApiType.LEGACY) peekAuthToken(userIdentifier) else null

    private fun getApiType() =
        (if (AuthenticatorConfig.getInstance().isEnabled) {
            MailAuthorizationApiType.TORNADO
        } else {
            MailAuthorizationApiType.LEGACY
        }).also {
            LOG.i("Get API type result: $it")
        }

    /**
     * The token type comes from the same api type, so the requested type matches the current mode.
     */
    private fun getTokenType(): String =
        getApiType().create(MailApiTokenTypeFactory()).also {
            LOG.i("Get token type result: $it")
        }

    /**
     * The login becomes the Account name under a fixed account type string.
     */
    private fun peekAuthToken(login: String): String? =
        Authenticator.from(context).peekAuthToken(Account(login, "com.fly.app.mail"), getTokenType())
}
