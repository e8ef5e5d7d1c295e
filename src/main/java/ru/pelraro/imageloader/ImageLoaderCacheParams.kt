/*
 * Bundles a disk strategy with a memory-cache flag; the defaults use both disk and memory caching.
 */
package ru.pelraro.imageloader

data class ImageLoaderCacheParams(val cacheStrategy: CacheStrategy = CacheStrategy.ALL,
                                  val skipMemoryCache: Boolean = false)
