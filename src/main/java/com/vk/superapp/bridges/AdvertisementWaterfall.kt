package com.vk.superapp.bridges

import android.content.Context
import com.vk.superapp.api.dto.ad.AdSlotSkipInfo
import com.vk.superapp.api.dto.ad.AdvertisementType
import com.vk.superapp.api.dto.app.AdvertisementConfig
import io.reactivex.rxjava3.core.Single

/** Picks which ad slot a mini app shows next, skipping slots that had no ad. */
interface AdvertisementWaterfall {
    fun getSlot(adType: AdvertisementType, debugIsBlocked: Boolean, isBanner: Boolean): Single<AdSlotResult>
    fun loadConfig(context: Context)
    fun onNoAd(adSlot: AdSlotResult.Id, isWebViewError: Boolean)
    fun setAppSlots(internal: List<Int>?, impression: List<Int>?, preload: List<Int>?)
    fun calculateSkippedSlots(adType: AdvertisementType, isFullscreenAcceptEnabled: Boolean, bannerAdLastShowTime: Int)
    fun clearSkippedSlots()
    fun filterSkippedSlots()
    fun clearAppSlots()
    fun getAndClearSessionSkippedSlots(): Map<Int, AdSlotSkipInfo>?
    fun getBannerAd(): BannerAd

    /** The banner's own slot and timing. */
    interface BannerAd {
        fun saveBannerAdShowTime()
        fun getBannerAdLastShowTime(): Long
        fun getBannerAdSlotId(): Int
        fun getBannerAdConfig(): AdvertisementConfig.BannerConfig?
    }
}
