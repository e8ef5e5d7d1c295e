/*
 * Help web screen that routes back presses to its presenter and reports the page's "send_me_ads"
 * choice to the caller as a RESULT_OK result. The presenter decides whether to handle a back press
 * itself or call handleBackPressed to fall through to the platform's default behaviour.
 */
package ru.pelraro.ui.webview.help

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.webkit.WebView
import ru.pelraro.ui.webview.AbstractAuthorizedWebViewActivity
import ru.pelraro.ui.webview.WebViewInteractor
import ru.pelraro.ui.webview.WebViewInteractorImpl

open class HelpNonAuthorizedActivity : AbstractAuthorizedWebViewActivity<HelpPresenter, WebViewInteractor>(),
    HelpPresenter.View {

    override fun finishWithSendMeAds(sendMeAds: Boolean) {
        // Only records the result; the activity is not finished here.
        setResult(Activity.RESULT_OK, Intent().apply {
            putExtra("send_me_ads", sendMeAds)
        })
    }

    override fun handleBackPressed() {
        // Calls the superclass directly, because this class's onBackPressed forwards to the
        // presenter and calling it would loop.
        super.onBackPressed()
    }

    override fun createPresenter(
        context: Context,
        webViewInteractor: WebViewInteractor,
        login: String?,
    ): HelpPresenterImpl {
        return HelpPresenterImpl(
            context,
            webViewInteractor,
            this,
            urlExtra,
            null,
            universalLinkManager,
        )
    }

    override fun createInteractor(webView: WebView): WebViewInteractorImpl {
        return WebViewInteractorImpl(webView)
    }

    override fun onBackPressed() {
        presenter.onBackPressed()
    }
}
