package com.vk.superapp.advertisement

import android.content.Context
import com.vk.superapp.api.dto.ad.AdSlotSkipInfo
import com.vk.superapp.api.dto.ad.AdvertisementType
import com.vk.superapp.api.dto.app.AdvertisementConfig
import com.vk.superapp.bridges.AdSlotResult
import com.vk.superapp.bridges.AdvertisementWaterfall
import io.reactivex.rxjava3.core.Single

/**
 * The slot waterfall over the slots the opened app declares. No ad network is available here, so
 * every slot that was tried is skipped and, once none is left, the answer is "no slots".
 */
class AdvertisementWaterfallImpl : AdvertisementWaterfall, AdvertisementWaterfall.BannerAd {

    private val appSlots = ArrayList<Int>()
    private val skipped = LinkedHashMap<Int, AdSlotSkipInfo>()
    private val noAdSlots = HashSet<Int>()
    private var bannerShowTime = 0L

    override fun getSlot(adType: AdvertisementType, debugIsBlocked: Boolean, isBanner: Boolean): Single<AdSlotResult> {
        if (debugIsBlocked) return Single.just(AdSlotResult.NoSlots)
        val slot = appSlots.firstOrNull { it !in noAdSlots }
        return Single.just(if (slot == null) AdSlotResult.NoSlots else AdSlotResult.Id(slot, adType))
    }

    override fun loadConfig(context: Context) = Unit

    override fun onNoAd(adSlot: AdSlotResult.Id, isWebViewError: Boolean) {
        noAdSlots.add(adSlot.id)
    }

    override fun setAppSlots(internal: List<Int>?, impression: List<Int>?, preload: List<Int>?) {
        appSlots.clear()
        listOfNotNull(preload, internal, impression).flatten().distinct().let(appSlots::addAll)
    }

    override fun calculateSkippedSlots(adType: AdvertisementType, isFullscreenAcceptEnabled: Boolean, bannerAdLastShowTime: Int) = Unit

    override fun clearSkippedSlots() {
        skipped.clear()
        noAdSlots.clear()
    }

    override fun filterSkippedSlots() {
        appSlots.removeAll(noAdSlots)
    }

    override fun clearAppSlots() {
        appSlots.clear()
    }

    override fun getAndClearSessionSkippedSlots(): Map<Int, AdSlotSkipInfo>? =
        if (skipped.isEmpty()) null else LinkedHashMap(skipped).also { skipped.clear() }

    override fun getBannerAd(): AdvertisementWaterfall.BannerAd = this

    override fun saveBannerAdShowTime() {
        bannerShowTime = System.currentTimeMillis()
    }

    override fun getBannerAdLastShowTime(): Long = bannerShowTime

    override fun getBannerAdSlotId(): Int = 0

    override fun getBannerAdConfig(): AdvertisementConfig.BannerConfig? = null
}
