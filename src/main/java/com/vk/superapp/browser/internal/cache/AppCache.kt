package com.vk.superapp.browser.internal.cache

import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import com.vk.superapp.browser.internal.bridges.js.JavascriptInterface
import com.vk.superapp.browser.internal.data.StatusNavBarConfig

/**
 * What is kept of one opened app between its launches: its web view and bridge, the last loaded
 * address, its chrome and status bar settings and the browser's flags. One holder at a time owns
 * it as its [recycler].
 */
class AppCache(
    val js: JavascriptInterface,
    val webView: WebView?
) {
    var lastLoadedUrl: String? = null
    var statusNavBarConfig: StatusNavBarConfig? = null
    var chromeSettings: ChromeSettings = ChromeSettings(null, null)
    var isSwipeToCloseEnabled: Boolean = true
    var isDevConsoleShowed: Boolean = false
    var isBannerAdShowed: Boolean = false
    var recycler: Recycler? = null

    /** A full-screen custom view (video) shown over the page, and the callback that hides it. */
    data class ChromeSettings(
        val customView: View?,
        val customViewCallback: WebChromeClient.CustomViewCallback?
    )

    interface Recycler {
        fun recycle()
    }
}
