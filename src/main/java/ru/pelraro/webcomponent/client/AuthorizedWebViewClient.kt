package ru.pelraro.webcomponent.client

import android.net.http.SslError
import android.webkit.SslErrorHandler
import android.webkit.WebResourceRequest
import android.webkit.WebView
import ru.pelraro.webcomponent.handler.UrlHandler
import ru.pelraro.webcomponent.utils.TlsChecker

/**
 * The client of authorized pages: a link that one of [customUrlHandlers] takes is handled there
 * instead of being loaded, and a TLS error is let through only for a certificate the
 * [internalTlsChecker] trusts (or any certificate in debug mode).
 */
open class AuthorizedWebViewClient(
    private val customUrlHandlers: Set<UrlHandler>,
    private val isWithDebugMode: Boolean = false,
    private val internalTlsChecker: TlsChecker
) : ObservableWebViewClient() {

    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        val url = request.url.toString()
        val handler = customUrlHandlers.firstOrNull { it.canHandle(url) } ?: return false
        handler.handle(url)
        return true
    }

    override fun onReceivedSslError(view: WebView, handler: SslErrorHandler, error: SslError) {
        if (isWithDebugMode || internalTlsChecker.isCertificateTrusted(error.certificate)) {
            handler.proceed()
        } else {
            handler.cancel()
        }
    }
}
