package com.vk.superapp.browser.ui.webview.contract

import android.webkit.WebView

/**
 * A null result from create or createAndConfigure means no WebView could be made.
 */
interface VkWebViewProvider {
    /**
     * Create and setup WebView
     **/
    fun create(): WebView?
    /**
     * Configure concrete web view
     **/
    fun configure(view: WebView)
    /**
     * Create and configure WebView
     **/
    fun createAndConfigure(): WebView?
}
