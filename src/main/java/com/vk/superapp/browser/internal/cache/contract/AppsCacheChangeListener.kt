package com.vk.superapp.browser.internal.cache.contract

import com.vk.superapp.browser.internal.cache.AppCache

/**
 * Both callbacks hand over the entry that leaves the cache for the given app id.
 */
interface AppsCacheChangeListener {
    /**
     * Fired when removes an existing element.
     * [appCacheEntry] is a removed value.
     */
    fun onRemove(appId: Long, appCacheEntry: AppCache)

    /**
     * Fired when there is an existing value for the specified [appId].
     * [oldAppCacheEntry] is a removed value and [newAppCacheEntry] is a new value for the specified [appId] you can use [AppsCacheChangeListener] to handle changes.
     */
    fun onUpdate(appId: Long, oldAppCacheEntry: AppCache, newAppCacheEntry: AppCache)
}
