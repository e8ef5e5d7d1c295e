/*
 * Contract for an app cache keyed by a Long app id, with lookup, presence check, put, remove and
 * full eviction.
 */
package com.vk.superapp.browser.internal.cache.contract

import com.vk.superapp.browser.internal.cache.AppCache

interface AppsCacheStorage {
    fun get(appId: Long): AppCache?

    fun has(appId: Long): Boolean

    fun put(appId: Long, entry: AppCache): AppCache?

    fun remove(appId: Long): AppCache?

    fun evictAll()
}
