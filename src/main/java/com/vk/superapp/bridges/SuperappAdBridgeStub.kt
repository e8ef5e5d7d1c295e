/*
 * Supplies an ad bridge that does nothing. The waterfall reports no slots, ignores every
 * configuration and bookkeeping call, and returns null or zero banner data. The mediation never
 * calls back its listener. Each stub instance creates its own pair of objects.
 */
package com.vk.superapp.bridges

import android.content.Context
import com.vk.superapp.api.dto.ad.AdSlotSkipInfo
import com.vk.superapp.api.dto.ad.AdvertisementType
import com.vk.superapp.api.dto.app.AdvertisementConfig
import io.reactivex.rxjava3.core.Single

public class SuperappAdBridgeStub : SuperappAdBridge {
    override val waterfall: AdvertisementWaterfall = WaterfallStub()

    override val mediation: AdvertisementMediation = MediationStub()

    /**
     * It also implements BannerAd, so getBannerAd can hand back this same object.
     */
    private class WaterfallStub : AdvertisementWaterfall, AdvertisementWaterfall.BannerAd {
        // It emits NoSlots at once whatever the ad type or flags are, so callers never receive a
        // slot id.
        override fun getSlot(adType: AdvertisementType, debugIsBlocked: Boolean, isBanner: Boolean): Single<AdSlotResult> =
            Single.just(AdSlotResult.NoSlots)

        override fun loadConfig(context: Context) { }

        override fun onNoAd(adSlot: AdSlotResult.Id, isWebViewError: Boolean) { }

        override fun setAppSlots(internal: List<Int>?, impression: List<Int>?, preload: List<Int>?) { }

        override fun calculateSkippedSlots(adType: AdvertisementType, isFullscreenAcceptEnabled: Boolean, bannerAdLastShowTime: Int) { }

        override fun clearSkippedSlots() { }

        override fun filterSkippedSlots() { }

        override fun clearAppSlots() { }

        override fun saveBannerAdShowTime() { }

        override fun getAndClearSessionSkippedSlots(): Map<Int, AdSlotSkipInfo>? = null

        override fun getBannerAd(): AdvertisementWaterfall.BannerAd = this

        override fun getBannerAdLastShowTime(): Long = 0

        override fun getBannerAdSlotId(): Int = 0

        override fun getBannerAdConfig(): AdvertisementConfig.BannerConfig? = null
    }

    private class MediationStub : AdvertisementMediation {
        /**
         * The token starts as null, and nothing in the stub sets it.
         */
        override var facebookBidderToken: String? = null

        /**
         * It returns without calling resultListener, so a caller waiting on the callback never
         * gets a result.
         */
        override fun load(context: Context, resultListener: (String?) -> Unit) {
        }

    }
}
