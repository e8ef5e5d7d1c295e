/*
 * Wraps androidx LruCache keyed by app id and reports every departure of an entry to a change
 * listener. entryRemoved receives a null new value on eviction, remove or evictAll, which maps to
 * onRemove. It receives a non-null value when put replaces an existing key, which maps to
 * onUpdate.
 */
package com.vk.superapp.browser.internal.cache

import androidx.collection.LruCache
import com.vk.superapp.browser.internal.cache.contract.AppsCacheChangeListener
import com.vk.superapp.browser.internal.cache.contract.AppsCacheStorage

class AppsLruCache constructor(
    cacheSize: Int,
    cacheChangeListener: AppsCacheChangeListener
) : AppsCacheStorage {

    private val lruCache =
        object : LruCache<Long, AppCache>(cacheSize) {

            override fun entryRemoved(
                evicted: Boolean,
                key: Long,
                oldValue: AppCache,
                newValue: AppCache?
            ) {
                if (newValue == null) {
                    cacheChangeListener.onRemove(key, oldValue)
                } else {
                    cacheChangeListener.onUpdate(key, oldValue, newValue)
                }
            }
        }

    override fun put(appId: Long, entry: AppCache): AppCache? {
        // Read first to return the replaced entry; this get also marks the entry most recently
        // used.
        val oldValue = lruCache.get(appId)
        lruCache.put(appId, entry)
        return oldValue
    }

    override fun evictAll() = lruCache.evictAll()
    override fun get(appId: Long): AppCache? = lruCache.get(appId)
    /**
     * Goes through get, so a check also refreshes the entry's recency.
     */
    override fun has(appId: Long): Boolean = lruCache.get(appId) != null
    override fun remove(appId: Long): AppCache? = lruCache.remove(appId)
}
