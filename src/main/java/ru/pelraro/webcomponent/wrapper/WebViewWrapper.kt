package ru.pelraro.webcomponent.wrapper

import ru.pelraro.webcomponent.client.ObservableWebViewClient

/**
 * WebView operations behind an interface, so callers do not touch WebView or its settings
 * directly.
 */
interface WebViewWrapper {

    fun applyForceDark()
    fun setUserAgent(userAgentString: String)
    fun getUserAgent(): String
    fun goBack(): Boolean
    fun loadUrl(url: String)
    fun setWebViewClient(client: ObservableWebViewClient)
    fun setMixedContentMode(mode: MixedContentMode)
    fun enableDomStorage()
    fun enableJavaScript()
    fun setAcceptThirdPartyCookies(accept: Boolean)
    fun getTitle(): String

    /** The settings every authorized page gets: mixed content as the system allows it, zoom off. */
    fun setupSettings()

    fun clearCache()

    fun setJavaScriptEnabled(enabled: Boolean)

    /**
     * Mirrors the WebSettings mixed-content constants one to one.
     */
    enum class MixedContentMode {
        ALWAYS_ALLOW, NEVER_ALLOW, COMPATIBILITY_MODE
    }
}
