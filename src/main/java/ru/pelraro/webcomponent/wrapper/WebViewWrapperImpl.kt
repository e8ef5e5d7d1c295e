/*
 * Implements WebViewWrapper on top of an optional WebView. Every setting and navigation call does
 * nothing when webView is null, and the getters then return an empty string or false. User-agent
 * and client handling go to UserAgentConfigurator rather than to the WebView. loadUrl resets that
 * configurator before each navigation. Both properties are open, so subclasses can supply their
 * own.
 */
package ru.pelraro.webcomponent.wrapper

import android.annotation.SuppressLint
import android.webkit.CookieManager
import android.webkit.WebSettings
import android.webkit.WebView
import androidx.webkit.WebSettingsCompat
import androidx.webkit.WebViewFeature
import ru.pelraro.ui.utils.DarkThemeUtils
import ru.pelraro.webcomponent.client.ObservableWebViewClient
import ru.pelraro.webcomponent.configurator.UserAgentConfigurator

open class WebViewWrapperImpl(open val webView: WebView?,
                              open val userAgentConfigurator: UserAgentConfigurator) : WebViewWrapper {

    /**
     * Maps each wrapper enum value to exactly one WebSettings constant. Because the when is
     * exhaustive, adding a mode without a matching case fails to compile.
     */
    private fun mapToWebSettingsMode(mode: WebViewWrapper.MixedContentMode) =
            when (mode) {
                WebViewWrapper.MixedContentMode.ALWAYS_ALLOW -> WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
                WebViewWrapper.MixedContentMode.NEVER_ALLOW -> WebSettings.MIXED_CONTENT_NEVER_ALLOW
                WebViewWrapper.MixedContentMode.COMPATIBILITY_MODE -> WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
            }

    override fun applyForceDark() {
        webView?.apply {
            // setForceDark may only be called when this feature check passes. On WebView builds
            // without the feature, the call is skipped and the page keeps its default rendering.
            if (WebViewFeature.isFeatureSupported(WebViewFeature.FORCE_DARK)) {
                // The theme is read at call time and is not tracked afterwards, so a later theme
                // change takes effect only after another call.
                val setting = if (DarkThemeUtils.isDarkThemeEnabled(context)) {
                    WebSettingsCompat.FORCE_DARK_ON
                } else {
                    WebSettingsCompat.FORCE_DARK_OFF
                }
                WebSettingsCompat.setForceDark(settings, setting)
            }
        }
    }

    /**
     * The user agent goes through the configurator, so a value set here is not written to the
     * WebView settings directly by this wrapper.
     */
    override fun setUserAgent(userAgentString: String) =
            userAgentConfigurator.setUserAgent(userAgentString)

    override fun getUserAgent(): String = webView?.settings?.userAgentString ?: ""

    override fun getTitle(): String = (webView?.title ?: "")

    /**
     * Returns true only when a back step was actually taken, so the caller can handle back itself
     * otherwise. A null webView or an empty history gives false.
     */
    override fun goBack(): Boolean =
            if (webView?.canGoBack() == true) {
                webView?.goBack()
                true
            } else {
                false
            }

    override fun loadUrl(url: String) {
        // The configurator is reset ahead of the navigation, not after it, so the reset is in
        // place when the new page begins loading.
        userAgentConfigurator.reset()
        webView?.loadUrl(url)
    }

    override fun setWebViewClient(client: ObservableWebViewClient) =
            userAgentConfigurator.setWebViewClient(client)

    override fun setMixedContentMode(mode: WebViewWrapper.MixedContentMode) {
        webView?.settings?.mixedContentMode = mapToWebSettingsMode(mode)
    }

    override fun enableDomStorage() {
        webView?.settings?.domStorageEnabled = true
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun enableJavaScript() {
        webView?.settings?.javaScriptEnabled = true
    }

    override fun setupSettings() {
        setMixedContentMode(WebViewWrapper.MixedContentMode.COMPATIBILITY_MODE)
        webView?.settings?.apply {
            builtInZoomControls = false
            displayZoomControls = false
        }
    }

    override fun clearCache() {
        // Passing true also removes disk-cached files, not only the in-memory cache.
        webView?.clearCache(true)
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun setJavaScriptEnabled(enabled: Boolean) {
        webView?.settings?.javaScriptEnabled = enabled
    }

    override fun setAcceptThirdPartyCookies(accept: Boolean) {
        // Third-party cookie acceptance is set per WebView instance through the process-wide
        // CookieManager.
        webView?.let { CookieManager.getInstance().setAcceptThirdPartyCookies(it, accept) }
    }
}
