/*
 * Chooses the WebView class from two flags: VkNestedVerticalWebView when either isNested or
 * supportsNestedScroll is true, otherwise the parent's plain WebView. Only the plain path goes
 * through the inherited setupView, so the nested view gets no id, overscroll or background changes
 * here. Configuration is still inherited unchanged.
 */
package com.vk.superapp.browser.ui.webview

import android.content.Context
import android.webkit.WebView
import com.vk.superapp.SuperappBrowserCore
import com.vk.superapp.core.utils.WebLogger
import com.vk.superapp.ui.VkNestedVerticalWebView
import java.io.File
import java.io.IOException

/**
 * Creates a [VkNestedVerticalWebView] when nesting or nested scrolling is needed,
 * otherwise falls back to the default [WebView].
 **/
internal open class VkUiDynamicWebViewProvider(
    private val context: Context,
    private val isNested: Boolean,
    private val supportsNestedScroll: Boolean
) : VkUiDefaultWebViewProvider(context) {

    override fun create(): WebView? {
        // Both flag branches build the same view type, so the result differs only when both flags
        // are false.
        return if (isNested) {
            try {
                VkNestedVerticalWebView(context)
            } catch (e: Exception) {
                WebLogger.e(e)
                null
            }
        } else {
            if (supportsNestedScroll) {
                try {
                    VkNestedVerticalWebView(context)
                } catch (e: Exception) {
                    WebLogger.e(e)
                    null
                }
            } else {
                super.create()
            }
        }
    }

    @Throws(IOException::class)
    override fun cachePath(): String? {
        // Unlike absolutePath, canonicalPath resolves symbolic links and ".." parts and can throw
        // IOException.
        return cacheDirectory.canonicalPath
    }

    companion object {
        private val cacheDirectory = File(SuperappBrowserCore.externalDirectory, "/cache/vkapps")
    }
}
