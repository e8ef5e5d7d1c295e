package com.vk.superapp.browser.internal.cache

import com.vk.superapp.api.dto.app.WebApiApplication
import com.vk.superapp.browser.internal.bridges.VkJsInterfaceProvider
import com.vk.superapp.browser.internal.cache.contract.AppStateHolder
import com.vk.superapp.browser.internal.cache.contract.AppStateStore
import com.vk.superapp.browser.internal.cache.contract.AppsCacheManager
import com.vk.superapp.browser.internal.delegates.data.VkUiData
import com.vk.superapp.browser.ui.webview.contract.VkWebViewProvider

/**
 * Gives the browser the state of the app it opens. Apps (and internal apps that may be cached)
 * reuse their cached web view and bridge; anything else gets a fresh state that is not stored.
 */
class AppStateStoreCached(
    private val cacheManager: AppsCacheManager,
    private val webViewProvider: VkWebViewProvider,
    private val jsProvider: VkJsInterfaceProvider
) : AppStateStore {

    override fun obtain(data: VkUiData): AppStateHolder {
        find(data)?.let { holder ->
            holder.isRetrievedFromCache = true
            return holder
        }
        val cache = createCache()
        val appId = cacheableAppId(data)
        if (appId != null) cacheManager.put(appId, cache)
        return AppStateHolderCached(cache, data)
    }

    override fun find(data: VkUiData): AppStateHolder? {
        val appId = cacheableAppId(data) ?: return null
        val cache = cacheManager.get(appId) ?: return null
        return AppStateHolderCached(cache, data)
    }

    private fun createCache(): AppCache {
        val js = jsProvider.get()
        val webView = webViewProvider.createAndConfigure()
        webView?.addJavascriptInterface(js.bridge, js.name)
        js.bridge.webView = webView
        return AppCache(js, webView)
    }

    private fun cacheableAppId(data: VkUiData): Long? =
        if (data is VkUiData.App && (!data.app.isInternalVkUi || canCacheInternalApp(data.app))) data.app.id else null

    companion object {
        /** Internal apps are cached only when the app allows it. */
        fun canCacheInternalApp(app: WebApiApplication?): Boolean = app?.isInternalVkUi == true && app.canCache
    }
}
