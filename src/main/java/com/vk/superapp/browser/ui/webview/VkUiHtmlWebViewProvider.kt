package com.vk.superapp.browser.ui.webview

import android.content.Context
import android.webkit.WebView

/**
 * Provider whose web views fit the page to the screen width and disable zoom.
 */
internal class VkUiHtmlWebViewProvider(context: Context, isNested: Boolean, supportsNestedScroll: Boolean) :
    VkUiDynamicWebViewProvider(context, isNested, supportsNestedScroll) {

    /**
     * Shared settings are applied first; the page is then fitted to the screen width with zoom
     * turned off.
     */
    override fun configure(view: WebView) {
        super.configure(view)
        view.settings.apply {
            loadWithOverviewMode = true
            useWideViewPort = true // Задействуем поддержку meta viewport
            setSupportZoom(false)
        }
    }
}
