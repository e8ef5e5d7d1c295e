/*
 * Re-authorizes an existing login. It records the login's domain class for analytics, runs the
 * logout observers, makes the account manager forget the account, and then requests a new auth
 * token. The outcome reaches the caller's AuthCallback through AccountManagerCallbackImpl. Nothing
 * is kept between calls, so each startAuth builds its own observers and callback.
 */
package ru.pelraro.auth.consumer

import android.accounts.Account
import android.accounts.AccountManagerCallback
import android.accounts.AccountManagerFuture
import android.app.Activity
import android.os.Bundle
import javax.inject.Inject
import ru.pelraro.analytics.MailAppAnalytics
import ru.pelraro.auth.AccountManagerWrapper
import ru.pelraro.auth.Authenticator
import ru.pelraro.config.ConfigurationRepository
import ru.pelraro.logic.content.AsserterLogoutObserver
import ru.pelraro.logic.content.AuthAccessProcessor
import ru.pelraro.logic.content.DataManager
import ru.pelraro.logic.content.NotificationCleanerLogoutObserver
import ru.pelraro.logic.content.impl.UsedDomainsEvaluator

internal class RestoreAuthManagerImpl @Inject constructor(
    private val accountManager: AccountManagerWrapper,
    private val dataManager: DataManager,
    private val analytics: MailAppAnalytics,
    private val configRepo: ConfigurationRepository,
) : RestoreAuthManager {

    private fun createLogoutObservers(activity: Activity): Collection<AuthAccessProcessor.LogoutObserver> {
        return listOf(NotificationCleanerLogoutObserver(), AsserterLogoutObserver(activity))
    }

    private fun notifyLogoutObservers(activity: Activity, login: String) {
        for (observer in createLogoutObservers(activity)) {
            observer.onLogout(login, activity)
        }
    }

    private fun trackCredentialsUpdate(login: String) {
        // The login's domain is classified against every account name the data manager holds, and
        // only that class goes to analytics.
        val domain = UsedDomainsEvaluator(dataManager.accountNames).classifyDomain(login)
        analytics.updateCredentialsAnalytics(domain)
    }

    override fun startAuth(activity: Activity, authInfo: AuthInfo, authCallback: AuthCallback) {
        // The order is fixed: analytics and the logout observers see the login before the account
        // is forgotten and before the token request starts.
        trackCredentialsUpdate(authInfo.login)
        notifyLogoutObservers(activity, authInfo.login)
        val account = Account(authInfo.login, "com.fly.app.mail")
        accountManager.forgetAccount(account)

        // The extras carry the auth type from authInfo and the configured OAuth suppression
        // pattern, both written into this one bundle.
        val extras = Bundle().apply {
            putString("mailru_accountType", authInfo.type)
            Authenticator.OAuthSuppressSetterGetter(this).set(configRepo.configuration.oAuthSuppressPattern)
        }

        accountManager.getAuthToken2(
            account,
            "ru.pelraro",
            extras,
            activity,
            AccountManagerCallbackImpl(authCallback),
            null,
        )
    }

    /**
     * Maps the handler's outcomes onto AuthCallback: an error calls notifyCanceled, a cancel calls
     * cancel, and a received account calls notifySuccess without passing the login on.
     */
    class AccountManagerCallbackImpl(private val authCallback: AuthCallback) :
        AccountManagerCallback<Bundle> {

        override fun run(future: AccountManagerFuture<Bundle>?) {
            object : AccountManagerCallbackHandler(future) {
                override fun onError() {
                    authCallback.notifyCanceled()
                }

                override fun onCancel() {
                    authCallback.cancel()
                }

                override fun onAccountReceived(login: String) {
                    authCallback.notifySuccess()
                }
            }
        }
    }
}
