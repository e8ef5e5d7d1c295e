/*
 * Keeps the first page of the mini-apps catalog in two places: a volatile in-memory result and a
 * serialized response stored in SerializerCache under one key. getLoadObservable checks memory
 * first and otherwise reads the stored response, maps it to items and fills memory from it.
 * putFirstPageToCache writes both places and clear empties both.
 */
package com.vk.superapp.apps.redesignv2.catalog.cache

import com.vk.common.serialize.SerializerCache
import com.vk.superapp.api.dto.app.WebApiApplication
import com.vk.superapp.api.dto.app.catalog.AppsCatalogSectionsResponse
import com.vk.superapp.apps.redesignv2.adapter.catalog.CatalogItem
import com.vk.superapp.superAppCatalogBridge
import io.reactivex.rxjava3.core.Observable

internal object CatalogCache {

    private const val KEY_MINI_APPS_CATALOG_FIRST_PAGE_CACHE_SERIALIZATION = "key_mini_apps_catalog_first_page_cache_serialization"

    @Volatile
    private var firstPageCache: CacheResult.Success? = null

    fun clear() {
        SerializerCache.clear(KEY_MINI_APPS_CATALOG_FIRST_PAGE_CACHE_SERIALIZATION)
        firstPageCache = null
    }

    fun getLoadObservable(mapper: (AppsCatalogSectionsResponse) -> List<CatalogItem>): Observable<CacheResult> =
        firstPageCache?.let {
            // A memory hit returns a new Success with the same items and apps, and neither the
            // mapper nor the feature check runs.
            return@let Observable.just(CacheResult.Success(it.items, it.apps))
        } ?: SerializerCache.getSingleOpt<StreamParcelableCatalogData>(KEY_MINI_APPS_CATALOG_FIRST_PAGE_CACHE_SERIALIZATION)
            .onErrorResumeNext { Observable.error(it) }
            .flatMap {
                val response = it.value?.response
                // The mapper runs again on every read from storage, because only the raw response
                // is persisted.
                val items = response?.run(mapper)
                val activeFeatures = superAppCatalogBridge?.activeFeatures
                // A stored page is accepted only if its activeFeatures equals the bridge's current
                // value, so a page saved under other features gives Empty rather than an error.
                if (response != null && items != null && response.activeFeatures == activeFeatures) {
                    val data = CacheResult.Success(items, response.apps)
                    if (firstPageCache != data) firstPageCache = data
                    Observable.just(data)
                } else {
                    Observable.just(CacheResult.Empty)
                }
            }

    fun getCatalogFirstPage() = firstPageCache

    fun putFirstPageToCache(
        firstPageResponse: AppsCatalogSectionsResponse,
        items: List<CatalogItem>,
        apps: Map<Long, WebApiApplication>,
    ) {
        SerializerCache.setSingle(KEY_MINI_APPS_CATALOG_FIRST_PAGE_CACHE_SERIALIZATION, StreamParcelableCatalogData(firstPageResponse))
        val data = CacheResult.Success(items, apps)
        if (firstPageCache != data) firstPageCache = data
    }

    sealed class CacheResult {
        class Success(val items: List<CatalogItem>, val apps: Map<Long, WebApiApplication>) : CacheResult()
        object Empty : CacheResult()
    }
}
