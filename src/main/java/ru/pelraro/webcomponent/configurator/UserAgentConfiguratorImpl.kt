/*
 * Applies a user agent and an observable client to a WebView that may be null, and records both.
 * It keeps the client and a set-flag for later queries even when there is no WebView to change.
 */
package ru.pelraro.webcomponent.configurator

import android.webkit.WebView
import android.webkit.WebViewClient
import ru.pelraro.webcomponent.client.ObservableWebViewClient

open class UserAgentConfiguratorImpl(private val webView: WebView?) : UserAgentConfigurator {

    @JvmField
    protected var webViewClient: ObservableWebViewClient? = null
    private var userAgentSet = false

    override fun setUserAgent(userAgent: String) {
        webView
            ?.settings
            ?.userAgentString = userAgent
        // The flag is raised even when webView is null and nothing was applied.
        userAgentSet = true
    }

    override fun setWebViewClient(client: ObservableWebViewClient?) {
        webViewClient = client
        // A null client installs a plain WebViewClient, clearing the previous one.
        webView?.webViewClient = client as? WebViewClient ?: WebViewClient()
    }

    override fun reset() {}

    /**
     * Returns the saved client, which is null after setWebViewClient(null).
     */
    open fun getWebViewClient(): ObservableWebViewClient? {
        return webViewClient
    }

    fun isUserAgentSet(): Boolean {
        return userAgentSet
    }
}
