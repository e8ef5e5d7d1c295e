package ru.pelraro.ui.webview

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.webkit.WebView
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import ru.pelraro.march.interactor.InteractorObtainers
import ru.pelraro.portal.app.adapter.web.configurator.cookie.CookieKitFactory

/**
 * Pays a bill from a letter: the payment page in "extra_url" opens in an authorized web view, and
 * the page's requests (attachments, photos, status changes, links) go through the presenter.
 */
@AndroidEntryPoint
class PaymentActivity : Hilt_PaymentActivity<PayFromLetterPresenter, WebViewInteractor>(),
    PayFromLetterPresenter.View {

    @Inject
    lateinit var cookieKitFactory: CookieKitFactory

    @Inject
    lateinit var messageContainer: MessageContainer

    override fun createPresenter(
        context: Context,
        webViewInteractor: WebViewInteractor,
        login: String?
    ): PayFromLetterPresenter = PayFromLetterPresenterImpl(
        this,
        webViewInteractor,
        this,
        login.orEmpty(),
        urlExtra.orEmpty(),
        shouldChangeAccount(),
        PaymentInteractorFactory(InteractorObtainers.forActivity(this), dataManager, interactorAccessor2),
        getUniversalLinkManager(),
        messageContainer
    )

    override fun createInteractor(webView: WebView): WebViewInteractor =
        WebViewInteractorImpl(webView, cookieKitFactory)

    override fun openExternalUrl(url: String) {
        try {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        } catch (e: ActivityNotFoundException) {
            openInWebView(url)
        }
    }

    override fun openInWebView(url: String) {
        webView.loadUrl(url)
    }

    /** No barcode scanner ships with the app; the page's help on scanning is shown instead. */
    override fun showHelp(helpUrl: String?) {
        helpUrl?.let { openInWebView(it) }
    }
}
