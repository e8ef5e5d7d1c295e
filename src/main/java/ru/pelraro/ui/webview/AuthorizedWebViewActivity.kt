/*
 * Hosts the authorized web view screen: it supplies the presenter and interactor its base class
 * asks for, and turns an authentication message into a finished sign-in. When the presenter is
 * built with this activity as its context, it keeps the activity as its AuthMessageCallback and
 * calls onMessageHandle after a successful auth redirect. The account in that message picks a
 * domain-specific strategy, which builds the result bundle handed to the auth delegate.
 */
package ru.pelraro.ui.webview

import android.content.Context
import android.webkit.WebView
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import ru.pelraro.auth.AuthMessageCallback
import ru.pelraro.auth.Authenticator
import ru.pelraro.auth.MailAccount
import ru.pelraro.auth.Message
import ru.pelraro.auth.util.DomainUtils
import ru.pelraro.logic.auth.BaseAuthDelegate
import ru.pelraro.portal.app.adapter.web.configurator.cookie.CookieKitFactory
import ru.pelraro.util.log.Level
import ru.pelraro.util.log.Log
import ru.pelraro.util.log.LogConfig

@LogConfig(logLevel = Level.D, logTag = "AuthorizedWebViewActivity")
@AndroidEntryPoint
open class AuthorizedWebViewActivity : Hilt_AuthorizedWebViewActivity<AuthorizedWebViewPresenter, WebViewInteractor>(),
    AuthMessageCallback {
    companion object
    /**
     * Injected by Hilt; createInteractor reads it, so interactors must only be created after
     * injection has run.
     */
    @Inject
    lateinit var cookieKitFactory: CookieKitFactory
    private val log = Log.getLog(AuthorizedWebViewActivity::class.java)
    private val authDelegate = BaseAuthDelegate<AuthorizedWebViewActivity>()

    override fun createPresenter(
        context: Context,
        webViewInteractor: WebViewInteractor,
        login: String?
    ): AuthorizedWebViewPresenter {
        // This activity is passed as the presenter's view; shouldChangeAccount() becomes the
        // presenter's changeAccount flag, which deletes the stored profile before cookies are
        // prepared.
        return AuthorizedWebViewPresenterImpl(
            context,
            webViewInteractor,
            this,
            login,
            urlExtra,
            getUniversalLinkManager(),
            shouldChangeAccount()
        )
    }

    override fun createInteractor(webView: WebView): WebViewInteractor {
        return WebViewInteractorImpl(webView, cookieKitFactory)
    }

    override fun onMessageHandle(message: Message) {
        // The work runs in GlobalScope, so it is not cancelled when this activity is destroyed.
        GlobalScope.launch {
            val account: String? = message.data.getString("authAccount")
            // A null login sent by the presenter ends up here too: the message is dropped after a
            // warning and no auth result is delivered.
            if (account.isNullOrBlank()) {
                log.w("Account is null or blank")
                return@launch
            }
            // The domain of the account selects the Authenticator type, and that type's pop
            // strategy builds the result bundle from the account and the nested extra_bundle.
            val extraBundle = Authenticator.Type.getTypeByDomain(DomainUtils.getDomain(account)).mPopStrategy.createAuthResult(
                this@AuthorizedWebViewActivity,
                MailAccount(account, authDelegate.accountType),
                message.data.getBundle("extra_bundle")
            )
            // Records which account asked for authentication, next to whatever the strategy put in
            // the bundle.
            extraBundle.putString(
                "extra_account_requested_auth",
                account
            )
            authDelegate.onAuthSucceeded(this@AuthorizedWebViewActivity, extraBundle)
        }

    }
}
