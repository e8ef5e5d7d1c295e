/*
 * Contract for the state of one web app page: its WebView, JS interface, chrome settings and
 * status bar config, flags for swipe-to-close, dev console, banner ad and cache origin, and calls
 * that update, refresh or recycle it.
 */
package com.vk.superapp.browser.internal.cache.contract

import android.webkit.WebView
import com.vk.superapp.browser.internal.bridges.js.JavascriptInterface
import com.vk.superapp.browser.internal.cache.AppCache
import com.vk.superapp.browser.internal.data.StatusNavBarConfig

interface AppStateHolder {

    var isSwipeToCloseEnabled: Boolean

    var isDevConsoleShowed: Boolean

    var isRetrievedFromCache: Boolean

    fun isLoaded(): Boolean

    val statusBarStyle: StatusNavBarConfig?

    fun isStable(): Boolean

    val view: WebView?

    val js: JavascriptInterface

    val chromeSettings: AppCache.ChromeSettings

    var isBannerAdShowed: Boolean

    fun updateStatusBar(config: StatusNavBarConfig?)

    fun updateCurrentUrl(newUrl: String?)

    fun updateChromeSettings(chromeSettings: AppCache.ChromeSettings)

    fun recycle()

    fun refresh()
}
