package ru.pelraro.data.cmd.server.calls

import android.accounts.Account
import ru.pelraro.auth.AccountManagerWrapper
import ru.pelraro.calls.CallsAuthProvider
import ru.pelraro.logic.content.DataManager
import ru.pelraro.util.log.Logger

/**
 * Calls are authorized with the OAuth access token of the mail account in use; without an account
 * calls go anonymous.
 */
class CallsAuthProviderImpl(
    private val accountManager: AccountManagerWrapper,
    private val dataManager: DataManager,
    private val logger: Logger
) : CallsAuthProvider {

    private val authStore = object : CallsAuthProvider.AuthStore {}

    override fun isAuthorized(): Boolean = currentLogin() != null

    /**
     * The headers for the given login, or for the account in use when there is none.
     */
    override fun getAuthHeaders(authToken: String?): Map<String, String> {
        val login = authToken ?: currentLogin() ?: return emptyMap()
        val token = accountManager.peekAuthToken(Account(login, "com.fly.app.mail"), "ru.pelraro.oauth2.access")
        if (token.isNullOrEmpty()) {
            logger.w("No access token for calls")
            return emptyMap()
        }
        return mapOf("Authorization" to "Bearer $token")
    }

    override fun getAuthStore(): CallsAuthProvider.AuthStore = authStore

    private fun currentLogin(): String? = dataManager.mailboxContext?.profile?.login
}
