/*
 * Loads the params string as a URL in the bridge's web view, with isRedirect set to true only for
 * the duration of the loadUrl call.
 */
package com.vk.superapp.browser.internal.bridges.js

internal class RedirectLoadUrlAction(
    private val params: String,
    private val bridge: JsVkBrowserBridge
) : () -> Unit {
    override fun invoke() {
        bridge.isRedirect = true
        bridge.webView?.loadUrl(params)
        // The flag is reset even when webView is null and nothing was loaded.
        bridge.isRedirect = false
    }
}
