package com.vk.superapp.browser.internal.cache

import android.webkit.WebView
import android.webkit.WebViewClient

/**
 * Destroys web view and injected javascript interface object. Must be invoked in UI thread.
 */
internal class WebViewReleaser(
    private val webView: WebView,
    private val jsInterfaceName: String
) : () -> Unit {

    override fun invoke() {
        // Removed before destroy so page scripts can no longer reach the injected object.
        webView.removeJavascriptInterface(jsInterfaceName)

        webView.clearCache(true)
        webView.webViewClient = WebViewClient()
        webView.webChromeClient = null

        // Last step; the web view is unusable afterwards.
        webView.destroy()
    }
}
