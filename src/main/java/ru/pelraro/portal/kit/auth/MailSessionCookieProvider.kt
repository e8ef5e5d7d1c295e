/*
 * Decides whether a web session may proceed for the stored login, calling exactly one of the two
 * callbacks. syncCookies stores the login and URL that the next provide call checks. A valid
 * profile either has its cookies refreshed and synced, when the sanitize feature is on and a URL
 * is known, or is made the active session globally.
 */
package ru.pelraro.portal.kit.auth

import android.content.Context
import ru.pelraro.auth.Authenticator
import ru.pelraro.logic.content.MailFeature
import ru.pelraro.logic.content.impl.CommonDataManager
import ru.pelraro.logic.navigation.CookieSanitizeManagerImpl
import ru.pelraro.portal.app.adapter.auth.account.info.HostAccountInfo
import ru.pelraro.portal.app.adapter.web.WebSessionCookieProvider
import ru.pelraro.serverapi.CookieSanitizeManager
import ru.pelraro.util.log.Log
import ru.pelraro.util.log.LogConfig

@LogConfig(logTag = "MailSessionCookieProvider")
class MailSessionCookieProvider(
        private val context: Context,
        private var login: String? = null,
        private var url: String? = null,
) : WebSessionCookieProvider {

    companion object {
        private val log = Log.getLog(MailSessionCookieProvider::class.java)
    }

    /**
     * Created only on first use, so it is built only when the sanitize branch is reached.
     */
    private val cookieSanitizeManager: CookieSanitizeManager by lazy {
        CookieSanitizeManagerImpl(context)
    }

    override fun provide(onSuccess: () -> Unit, onFail: () -> Unit) {
        log.d("On start check session for url : $url and account = $login")
        // With no login stored, provide reports success without any profile check.
        login?.let {
            CommonDataManager.getInstance(context).also { dataManager ->
                val profile = dataManager.findProfileByLogin(it)
                // A missing profile, or one that fails the account-manager validity check, goes to
                // onFail.
                if (profile?.isValid(Authenticator.getAccountManagerWrapper(context)) == true) {
                    val currentUrl = url
                    // The URL is copied to a local first so the null check and the refresh call
                    // use the same value even if syncCookies changes the field meanwhile.
                    if (dataManager.hasFeature(MailFeature.sanitizeCookies, context) && currentUrl != null) {
                        // onSuccess runs inside the refresh callback after the sync, so it fires
                        // only when refreshCookies calls back.
                        cookieSanitizeManager.refreshCookies(it, currentUrl) {
                            cookieSanitizeManager.syncCookies(it)
                            log.d("On check session with result success and refresh sanitized cookie")
                            onSuccess()
                        }
                    } else {
                        profile.setActiveSessionGlobally(context)
                        log.d("On check session with result success for valid profile")
                        onSuccess()
                    }
                } else {
                    log.d("On check session with result fail")
                    onFail()
                }
            }
        } ?: run {
            log.d("On check session with result success")
            onSuccess()
        }
    }

    /**
     * Only records values and performs no check. A null URL overwrites the previous one, which
     * makes the next provide skip the sanitize branch.
     */
    override fun syncCookies(account: HostAccountInfo, url: String?) {
        log.d("On refresh data with account : $account for URL  $url")
        login = account.login
        this.url = url
    }
}
