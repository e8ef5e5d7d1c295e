package ru.pelraro.portal.kit.auth

import android.accounts.Account
import android.content.Context
import ru.pelraro.auth.AccountManagerWrapper
import ru.pelraro.auth.AuthenticatorConfig
import ru.pelraro.logic.content.DataManager
import ru.pelraro.portal.app.adapter.auth.AccessTokenAuthInfo
import ru.pelraro.portal.app.adapter.auth.AuthManager
import ru.pelraro.portal.app.adapter.auth.AuthProvider
import ru.pelraro.portal.app.adapter.auth.account.info.HostAccountInfo
import ru.pelraro.portal.app.adapter.web.WebSessionCookieProvider
import ru.pelraro.serverapi.MailApiTokenTypeFactory
import ru.pelraro.serverapi.MailAuthorizationApiType
import ru.pelraro.util.log.Log
import ru.pelraro.util.log.LogConfig

/**
 * Gives the portal apps the access token the app holds for an account, and keeps per-client
 * values on the Android account. The auth manager is set after construction (they reference each
 * other).
 */
@LogConfig(logTag = "PortalAuthProvider")
class PortalAuthProvider(
    private val context: Context,
    private val accountManagerWrapper: AccountManagerWrapper,
    private val dataManager: DataManager,
    override val webSessionCookieProvider: WebSessionCookieProvider
) : AuthProvider {

    private var authManager: AuthManager? = null

    fun setAuthManager(authManager: AuthManager) {
        this.authManager = authManager
    }

    override fun requestAccessToken(account: HostAccountInfo, clientId: String, callback: AuthProvider.AuthCallback<AccessTokenAuthInfo>) {
        val token = accountManagerWrapper.peekAuthToken(androidAccount(account.login), tokenType())
        if (token.isNullOrBlank()) {
            logger().w("No access token for the account")
            callback.onError()
        } else {
            callback.onSuccess(AccessTokenAuthInfo(token, 0L))
        }
    }

    /** The stored token is dropped first, so the next request reads the one the app renews. */
    override fun refreshAccessToken(account: HostAccountInfo, clientId: String, callback: AuthProvider.AuthCallback<AccessTokenAuthInfo>) {
        val tokenType = tokenType()
        accountManagerWrapper.peekAuthToken(androidAccount(account.login), tokenType)?.let {
            accountManagerWrapper.invalidateAuthToken(ACCOUNT_TYPE, it)
        }
        requestAccessToken(account, clientId, callback)
    }

    /** Values are kept per client id, so two portal apps never overwrite each other's. */
    fun saveAccountValue(account: Account, clientId: String, key: String, value: String?) {
        accountManagerWrapper.setUserData(account, "${clientId}_$key", value)
    }

    fun logError(message: String, error: Any?) {
        logger().e("$message: $error")
    }

    private fun androidAccount(login: String) = Account(login, ACCOUNT_TYPE)

    private fun tokenType(): String =
        (if (AuthenticatorConfig.getInstance().isEnabled) MailAuthorizationApiType.TORNADO else MailAuthorizationApiType.LEGACY)
            .create(MailApiTokenTypeFactory())

    companion object {
        private const val ACCOUNT_TYPE = "com.fly.app.mail"
        private val LOG = Log.getLog(PortalAuthProvider::class.java)

        fun logger(): Log = LOG
    }
}
