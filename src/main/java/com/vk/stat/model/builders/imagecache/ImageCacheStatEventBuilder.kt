/*
 * Fills a dev-null item keyed IMAGE_CACHE_HIT_RATE with a hit rate, its source and optional cache
 * size figures. The item is tagged by whether it covers a screen or a session.
 */
package com.vk.stat.model.builders.imagecache

import com.vk.stat.model.DevNullEventKey
import com.vk.stat.model.builders.base.DevNullEventBuilder
import com.vk.stat.scheme.SchemeStat

class ImageCacheStatEventBuilder : DevNullEventBuilder() {

    /**
     * value is the text written into the item; for example, SESSION writes "session".
     */
    enum class HitEventType(val value: String) {
        SCREEN("screen"),
        SESSION("session")
    }

    fun setCacheHitInfo(
        eventType: HitEventType,
        source: String,
        hitRate: Int,
        screen: String? = null,
        cacheLoad: Int? = null,
        currentSizeInKBytes: Int? = null,
        maxSizeInKBytes: Int? = null,
    ): ImageCacheStatEventBuilder = apply {
        // Optional arguments left at their default null leave their positions empty. The null
        // between currentSizeInKBytes and maxSizeInKBytes keeps maxSizeInKBytes in its own
        // position.
        event(
            SchemeStat.TypeDevNullItem(
                DevNullEventKey.IMAGE_CACHE_HIT_RATE.eventName,
                null,
                eventType.value,
                hitRate,
                source,
                cacheLoad,
                screen,
                currentSizeInKBytes,
                null,
                maxSizeInKBytes,
            )
        )
    }
}
