/*
 * Declares how app-wall ad sections are loaded, refreshed and reported; loadAds answers through
 * LoadAdsListener, while loadSlotSections returns a future result for one slot.
 */
package ru.pelraro.logic.mytarget

import com.my.target.nativeads.banners.NativeAppwallBanner

import ru.pelraro.error_resolver.interceptor.CommandFutureResult
import ru.pelraro.ui.fragments.adapter.MyTargetSection

interface MyTargetAdsManager {
    fun refreshAds()
    fun onBannerClicked(appWallSection: Int, nativeAd: NativeAppwallBanner)
    fun onBannerShown(appWallSection: Int, nativeAd: NativeAppwallBanner)
    fun loadAds(listener: LoadAdsListener)
    fun loadSlotSections(appWallSection: Int): CommandFutureResult<List<MyTargetSection>>

    interface LoadAdsListener {
        fun onCompleted(sections: List<MyTargetSection>?)
    }
}
