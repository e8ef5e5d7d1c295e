/*
 * Default SuperappAdBridge: it builds its AdvertisementWaterfallImpl lazily on the first read of
 * waterfall, and offers a mediation whose load does no work and whose bidder token starts null.
 */
package com.vk.superapp.advertisement.bridges

import android.content.Context
import com.vk.superapp.advertisement.AdvertisementWaterfallImpl
import com.vk.superapp.bridges.AdvertisementMediation
import com.vk.superapp.bridges.AdvertisementWaterfall
import com.vk.superapp.bridges.SuperappAdBridge

public class DefaultSuperappAdBridge public constructor() : SuperappAdBridge {

    /**
     * Kotlin's lazy with only an initializer is synchronized, so concurrent first reads share one
     * waterfall.
     */
    private val waterfallHolder: Lazy<AdvertisementWaterfall> = lazy(DefaultWaterfallFactory.instance)

    override val waterfall: AdvertisementWaterfall
        get() = waterfallHolder.value

    override val mediation: AdvertisementMediation = object : AdvertisementMediation {

        override var facebookBidderToken: String? = null

        override fun load(
            context: Context,
            resultListener: (String?) -> Unit
        ) {
            // Reports null at once, on the calling thread, without using the context.
            resultListener(null)
        }
    }

    private class DefaultWaterfallFactory : () -> AdvertisementWaterfallImpl {

        override fun invoke() = AdvertisementWaterfallImpl()

        companion object {
            val instance = DefaultWaterfallFactory()
        }
    }
}
