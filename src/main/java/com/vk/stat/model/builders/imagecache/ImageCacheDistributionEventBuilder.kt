/*
 * Fills a dev-null item keyed IMAGE_CACHE_HIT_DISTR with a source name and eight cache hit counts.
 */
package com.vk.stat.model.builders.imagecache

import com.vk.stat.model.DevNullEventKey
import com.vk.stat.model.builders.base.DevNullEventBuilder
import com.vk.stat.scheme.SchemeStat

class ImageCacheDistributionEventBuilder : DevNullEventBuilder() {

    fun setCacheHitDistribution(
        source: String,
        oneCacheHit: Int,
        twoCacheHit: Int,
        threeCacheHit: Int,
        fourCacheHit: Int,
        fiveCacheHit: Int,
        sixCacheHit: Int,
        sevenCacheHit: Int,
        eightCacheHit: Int
    ): ImageCacheDistributionEventBuilder = apply {
        // After the key and a leading null, the arguments alternate between text and number
        // positions. The source takes the first text position, oneCacheHit through eightCacheHit
        // take the number positions in order, and every later text position is null. Swapping two
        // counts here would report them under each other's position.
        event(
            SchemeStat.TypeDevNullItem(
                DevNullEventKey.IMAGE_CACHE_HIT_DISTR.eventName,
                null,
                source,
                oneCacheHit,
                null,
                twoCacheHit,
                null,
                threeCacheHit,
                null,
                fourCacheHit,
                null,
                fiveCacheHit,
                null,
                sixCacheHit,
                null,
                sevenCacheHit,
                null,
                eightCacheHit
            )
        )
    }
}
