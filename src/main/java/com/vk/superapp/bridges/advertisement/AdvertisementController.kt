package com.vk.superapp.bridges.advertisement

import android.content.Context
import android.view.View
import com.vk.superapp.api.dto.ad.AdvertisementType
import com.vk.superapp.api.dto.ad.BannerAdUiData
import com.vk.superapp.bridges.dto.AdUserData
import org.json.JSONObject

/** Loads and shows a mini app's full-screen ads and its banner; results go to the two callbacks. */
interface AdvertisementController {

    val analytics: AdvertisementAnalytics

    /** The shown banner's size, place and layout, as the page is told them. */
    fun getBasicBannerAdInfo(): JSONObject

    fun hasPreloadAd(context: Context, appId: Long, adType: AdvertisementType, useWaterfall: Boolean): Boolean

    /** Loads an ad of [advertisementType] ahead ([afterRequest]: through the slot waterfall; [preload]: asked by a check). */
    fun preload(context: Context, appId: Long, advertisementType: AdvertisementType, afterRequest: Boolean, preload: Boolean)

    fun show(context: Context, appId: Long, advertisementType: AdvertisementType, isForceShow: Boolean)

    fun prepareBannerAd(bannerAdUiData: BannerAdUiData, appId: Long, context: Context)

    fun resumeBannerAd(context: Context)

    fun hideBannerAd()

    fun loadFacebookToken(context: Context, resultListener: (String) -> Unit)

    fun setData(advertisementData: AdUserData)

    fun release()

    /** How a full-screen ad went. */
    interface OnAdvertisementResultCallback {
        fun onAdvertisementShow(adType: AdvertisementType)
        fun onAdvertisementLoaded(adType: AdvertisementType, fromCheck: Boolean)
        fun onAdvertisementDenied(adType: AdvertisementType)
        fun onAdvertisementFailed(adType: AdvertisementType)
        fun onAdvertisementNoSlots(adType: AdvertisementType, fromCheck: Boolean)
    }

    /** How the banner went: ready, shown, updated, tapped, closed, or no ad. */
    interface OnBannerAdvertisementResultCallback {
        fun onBannerAdReadyToShow(bannerAdView: View, bannerAdUiData: BannerAdUiData)
        fun onShow()
        fun onBannerAdUpdated(errorMessage: String?)
        fun onClick()
        fun onBannerAdClosed()
        fun onNoAd()
        fun onError(errorMessage: String)
    }
}
