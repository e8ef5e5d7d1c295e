/*
 * Exposes a cached web app's WebView, JS bridge, bar styling and flags as app state, reading and
 * writing straight through to a shared AppCache. The cache registers one recycler at a time.
 * refresh makes this holder that recycler after releasing any other one, and recycle releases the
 * WebView at most once per registration.
 */
package com.vk.superapp.browser.internal.cache

import android.webkit.WebView
import com.vk.superapp.browser.internal.bridges.js.JavascriptInterface
import com.vk.superapp.browser.internal.cache.contract.AppStateHolder
import com.vk.superapp.browser.internal.data.StatusNavBarConfig
import com.vk.superapp.browser.internal.delegates.data.VkUiData
import com.vk.superapp.ext.recycle

open class AppStateHolderCached(
    private val appCache: AppCache,
    private val uiData: VkUiData
) : AppStateHolder,
    AppCache.Recycler {

    override val js: JavascriptInterface
        get() = appCache.js

    override val view: WebView?
        get() = appCache.webView

    override val statusBarStyle: StatusNavBarConfig?
        get() = appCache.statusNavBarConfig

    override val chromeSettings: AppCache.ChromeSettings
        get() = appCache.chromeSettings

    override var isSwipeToCloseEnabled: Boolean
        get() = appCache.isSwipeToCloseEnabled
        set(value) {
            appCache.isSwipeToCloseEnabled = value
        }

    override var isDevConsoleShowed: Boolean
        get() = appCache.isDevConsoleShowed
        set(value) {
            appCache.isDevConsoleShowed = value
        }

    override var isBannerAdShowed: Boolean
        get() = appCache.isBannerAdShowed
        set(value) {
            appCache.isBannerAdShowed = value
        }

    // Whether this state was taken from the cache
    override var isRetrievedFromCache: Boolean = false

    /**
     * Makes repeated recycle calls do nothing until refresh clears it.
     */
    private var recycled: Boolean = false

    /**
     * A null, empty or whitespace-only last URL counts as not loaded.
     */
    override fun isLoaded(): Boolean = !appCache.lastLoadedUrl.isNullOrBlank()

    override fun isStable(): Boolean = uiData is VkUiData.App

    override fun updateCurrentUrl(url: String?) {
        appCache.lastLoadedUrl = url
    }

    override fun updateStatusBar(config: StatusNavBarConfig?) {
        appCache.statusNavBarConfig = config
    }

    override fun updateChromeSettings(settings: AppCache.ChromeSettings) {
        appCache.chromeSettings = settings
    }

    override fun refresh() {
        // If another holder sharing this cache is registered, its recycle runs before this one
        // takes over.
        if (appCache.recycler != this) {
            appCache.recycler?.recycle()
            appCache.recycler = null
        }

        // Recycling itself first and then resetting the flag lets a later recycle run again.
        recycle()
        recycled = false
        appCache.recycler = this
    }

    override fun recycle() {
        if (recycled) return
        recycled = true

        // Only VkUiData.App counts as stable, so any other data destroys the WebView instead of
        // recycling it.
        if (!isStable()) {
            appCache.webView?.destroy()
            return
        }

        appCache.webView?.recycle()
    }

    init {
        // A cache with no loaded URL is claimed at construction, while a loaded one keeps its
        // current recycler until refresh.
        if (!isLoaded()) appCache.recycler = this
    }
}
