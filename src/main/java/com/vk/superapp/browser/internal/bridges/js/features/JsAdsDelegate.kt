package com.vk.superapp.browser.internal.bridges.js.features

import com.vk.superapp.api.dto.ad.AdvertisementType
import com.vk.superapp.bridges.advertisement.AdvertisementController
import com.vk.superapp.browser.internal.bridges.js.JsVkBrowserCoreBridge
import com.vk.superapp.browser.internal.delegates.VkUiView
import com.vk.superapp.navigation.VkBridgeAnalytics.BannerAdEvent
import org.json.JSONObject

/**
 * The ad calls of a page: they go to [advertisementController], and their answers back through
 * [bridge]. Without a controller the page is told the call failed (no ad).
 */
class JsAdsDelegate(val bridge: JsVkBrowserCoreBridge) {

    var advertisementController: AdvertisementController? = null

    val presenter: VkUiView.Presenter? get() = bridge.presenter

    fun trackAd(adType: AdvertisementType, isShown: Boolean) {
        presenter?.bridgeAnalytics?.trackAd(adType, isShown)
    }

    fun trackBannerAd(isShown: Boolean, event: BannerAdEvent) {
        presenter?.bridgeAnalytics?.trackBannerAd(isShown, event)
    }

    fun buildBannerAdData(showByBridge: Boolean): JSONObject = getBannerAdResultData(showByBridge, true)

    /** The banner's info with whether it is shown ([result]) and whether the page asked for it ([showByBridge]). */
    fun getBannerAdResultData(showByBridge: Boolean, result: Boolean): JSONObject =
        (advertisementController?.getBasicBannerAdInfo() ?: JSONObject())
            .put("result", result)
            .put("show_by_bridge", showByBridge)
}
