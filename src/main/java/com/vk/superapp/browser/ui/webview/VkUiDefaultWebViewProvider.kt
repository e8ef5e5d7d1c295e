/*
 * Creates a WebView with a fixed id, no overscroll and a transparent background, and separately
 * turns on third-party cookies, JavaScript, DOM storage, file access and autoplay for it.
 * createAndConfigure chains the two steps. Subclasses can change the view setup through setupView
 * and the cache location through cachePath.
 */
package com.vk.superapp.browser.ui.webview

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.view.View
import android.webkit.CookieManager
import android.webkit.WebSettings
import android.webkit.WebView
import com.vk.superapp.SuperappBrowserCore
import com.vk.superapp.browser.R
import com.vk.superapp.browser.ui.webview.contract.VkWebViewProvider
import com.vk.superapp.core.utils.WebLogger
import java.io.File
import java.io.IOException

internal open class VkUiDefaultWebViewProvider(private val context: Context) : VkWebViewProvider {
    @SuppressLint("SetJavaScriptEnabled")
    override fun configure(view: WebView) {
        CookieManager.getInstance().setAcceptThirdPartyCookies(view, true)
        view.settings.apply {
            allowFileAccess = true
            domStorageEnabled = true
            cacheMode = WebSettings.LOAD_DEFAULT
            javaScriptEnabled = true
            mediaPlaybackRequiresUserGesture = false
        }
    }

    /**
     * Any exception from construction or setupView is logged and turned into null, so callers must
     * handle a missing view.
     */
    override fun create(): WebView? = try {
        WebView(context).apply { setupView(this) }
    } catch (e: Exception) {
        WebLogger.e(e)
        null
    }

    /**
     * configure runs only when create returned a view, so a failed creation yields null without
     * touching settings.
     */
    override fun createAndConfigure(): WebView? = create()?.apply(::configure)

    protected open fun setupView(view: WebView) {
        view.apply {
            id = R.id.vk_browser_web_view
            overScrollMode = View.OVER_SCROLL_NEVER
            setBackgroundColor(Color.TRANSPARENT)
        }
    }

    @Throws(IOException::class)
    protected open fun cachePath(): String? {
        // Resolves to the cache/vkapps folder under SuperappBrowserCore.externalDirectory, shared
        // by every instance through the companion object.
        return cacheDirectory.absolutePath
    }

    companion object {
        private val cacheDirectory = File(SuperappBrowserCore.externalDirectory, "/cache/vkapps")
    }
}
