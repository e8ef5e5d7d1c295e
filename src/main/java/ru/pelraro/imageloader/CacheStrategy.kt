/*
 * Maps the two disk-caching choices onto Glide's DiskCacheStrategy, with ALL as the fallback
 * branch.
 */
package ru.pelraro.imageloader

import com.bumptech.glide.load.engine.DiskCacheStrategy

enum class CacheStrategy {
    ALL,
    NONE;

    protected fun toGlideCacheStrategy(): DiskCacheStrategy =
        when (this) {
            NONE -> DiskCacheStrategy.NONE
            else -> DiskCacheStrategy.ALL
        }
}
