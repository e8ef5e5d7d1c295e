/*
 * Handles a lost or expired mail session by choosing between a token refresh and a new sign-in.
 * noAuthRecoverable stores the token, reads the login's state and sends it to refreshToken or
 * noAuth; refreshToken itself falls back to noAuth when the login is invalid. noAuth reports the
 * error, resets the mailbox context for the same login, then either adds an account or runs
 * authenticateProfile, which notifies logout observers, forgets the system account and requests
 * new credentials.
 */
package ru.pelraro.logic.processors.auth

import android.accounts.Account
import android.content.Context
import android.os.Bundle
import ru.pelraro.analytics.MailAppAnalytics
import ru.pelraro.auth.AccountManagerWrapper
import ru.pelraro.auth.Authenticator
import ru.pelraro.config.ConfigurationRepository
import ru.pelraro.data.entities.MailboxProfile
import ru.pelraro.logic.content.AsserterLogoutObserver
import ru.pelraro.logic.content.AuthAccessProcessor
import ru.pelraro.logic.content.DataManager
import ru.pelraro.logic.content.NotificationCleanerLogoutObserver
import ru.pelraro.logic.content.impl.UsedDomainsEvaluator
import ru.pelraro.network.NoAuthInfo
import ru.pelraro.serverapi.Analytics
import ru.pelraro.serverapi.CommandAuthManager

class NoAuthHandlerImpl(
    private val context: Context,
    private val dataManager: DataManager,
    private val accountManager: AccountManagerWrapper,
    private val configurationRepository: ConfigurationRepository,
    private val manualAuthResolver: ManualAuthResolver,
    private val analytics: Analytics,
    private val mailAnalytics: MailAppAnalytics,
    private val authManager: CommandAuthManager,
    private val tokenRefresher: TokenRefresher
) : NoAuthHandler {

    /**
     * A new list of the two observers is built on every call rather than kept in a field.
     */
    private fun createLogoutObservers(): Collection<AuthAccessProcessor.LogoutObserver> {
        return listOf(NotificationCleanerLogoutObserver(), AsserterLogoutObserver(context))
    }

    private fun notifyLogout(login: String) {
        createLogoutObservers()
            .forEach { it.onLogout(login, context) }
    }

    /**
     * Maps each TokenRefresher outcome to an AuthResult: only Success reports to authManager, a
     * failed or cancelled refresh gives ERROR, and reaching the retry limit gives
     * CONNECTION_ERROR.
     */
    private suspend fun refreshToken(noAuthInfo: NoAuthInfo, notifyFailure: Boolean, authStatusType: String): AuthResult {
        val response = tokenRefresher.refresh(noAuthInfo, notifyFailure)
        return when (response) {
            TokenRefresher.Result.Success -> {
                authManager.onAuthSuccess()
                AuthResult.SUCCESS
            }
            is TokenRefresher.Result.InvalidLogin -> {
                analytics.authCommandError(INVALID_LOGIN)
                // An invalid login cannot be repaired by a refresh, so the flow drops to a full
                // sign-in for the same login.
                noAuth(noAuthInfo.login, authStatusType)
            }
            TokenRefresher.Result.Error -> AuthResult.ERROR
            TokenRefresher.Result.AuthCancelled -> AuthResult.ERROR
            TokenRefresher.Result.RetryLimitExceeded -> AuthResult.CONNECTION_ERROR
            TokenRefresher.Result.SwitchToImap -> {
                // Move the stored profile over to the IMAP transport
                val profile = dataManager.findProfileByLogin(noAuthInfo.login)
                profile?.switchTransport(MailboxProfile.TransportType.IMAP)
                    ?.let { dataManager.removeProfile(it) }
                // The switch still yields ERROR, so the caller does not treat the session as
                // restored.
                AuthResult.ERROR
            }
        }
    }

    private fun reportAuthError(oldProfile: MailboxProfile?, authStatusType: String) {
        // Analytics is sent only when a domain can be evaluated; with no current profile the
        // transport name is null.
        val domain = UsedDomainsEvaluator(dataManager.accountNames).evaluate(oldProfile)
        val transport = oldProfile?.transportType?.name
        if (domain != null) {
            mailAnalytics.onAuthCommandCompletedError(authStatusType, domain, transport)
        }
    }

    private fun updateCredentials(profile: MailboxProfile) {
        val accountNames = dataManager.accountNames
        val domain = UsedDomainsEvaluator(accountNames).evaluate(profile)
        mailAnalytics.updateCredentialsAnalytics(domain)
    }

    private suspend fun authenticateProfile(profile: MailboxProfile): AuthResult {
        updateCredentials(profile)
        notifyLogout(profile.login)
        // The profile login becomes the system account name, and that account is forgotten before
        // credentials are requested again.
        val account = Account(profile.login, ACCOUNT_TYPE)
        accountManager.forgetAccount(account)
        val requestBundle = Bundle().also {
            it.putString(MAILRU_KEY, profile.type.toString())
        }
        // The OAuth suppression flag from the current configuration travels in the same bundle as
        // the profile type.
        Authenticator.OAuthSuppressSetterGetter(requestBundle)
            .isSuppressed = configurationRepository.getConfiguration().isOAuthSuppressed
        return manualAuthResolver.updateCredentials(account, "ru.pelraro", requestBundle)
    }

    /**
     * Example: if the current context holds login a and noAuth runs for a, the context is reset
     * and a's credentials are requested; for a login with no stored profile nothing is reset and a
     * new account is added instead.
     */
    override suspend fun noAuth(login: String, authStatusType: String): AuthResult {
        val newProfile = dataManager.findProfileByLogin(login)
        val mailboxContext = dataManager.currentContext
        val oldProfile = mailboxContext.profile
        // The error is reported against the profile currently in context, which may differ from
        // the login being handled.
        reportAuthError(oldProfile, authStatusType)
        if (oldProfile != null && newProfile != null && newProfile.login == oldProfile.login) {
            mailboxContext.reset()
        }
        if (newProfile == null) {
            return manualAuthResolver.addAccount()
        } else {
            return authenticateProfile(newProfile)
        }
    }

    override suspend fun noAuthRecoverable(noAuthInfo: NoAuthInfo, notifyFailure: Boolean, authStatusType: String): AuthResult {
        authManager.setAuthToken(noAuthInfo.token)
        val access = authManager.getState(noAuthInfo.login)
        // Refresh is checked before login, so a state needing both goes through refreshToken
        // first; a state needing neither gives ERROR without calling the refresher or the
        // resolver.
        return when {
            access.needsRefresh() -> refreshToken(noAuthInfo, notifyFailure, authStatusType)
            access.needsLogin() -> noAuth(noAuthInfo.login, authStatusType)
            else -> AuthResult.ERROR
        }
    }

    companion object {
        private const val ACCOUNT_TYPE = "com.fly.app.mail"
        private const val MAILRU_KEY = "mailru_accountType"
        private const val INVALID_LOGIN = "Resolver"
    }
}
