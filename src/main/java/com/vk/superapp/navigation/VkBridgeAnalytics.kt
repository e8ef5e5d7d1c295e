package com.vk.superapp.navigation

import com.vk.superapp.api.dto.ad.AdvertisementType
import com.vk.superapp.api.dto.app.WebApiApplication
import com.vk.superapp.bridges.superappAnalytics
import com.vk.superapp.navigation.data.AppShareType

/** Bridge-call statistics of one opened app and the address it was opened at (non-public builds only). */
class VkBridgeAnalytics(val app: WebApiApplication, val url: String?) {

    /** Counts the app's bridge call [method] (with its extra [data]) in the host's analytics. */
    fun trackBridgeEvent(method: String, data: String?) {
        val params = mutableMapOf("app_id" to app.id.toString(), "method" to method)
        data?.let { params["data"] = it }
        superappAnalytics.trackEvent("vk_apps_bridge_call", params)
    }

    /** Counts whether a full-screen ad of [adType] was shown. */
    fun trackAd(adType: AdvertisementType, isShown: Boolean) = trackBridgeEvent("ad_${adType.name.lowercase()}", isShown.toString())

    /** Counts what happened to the app's banner ad ([event]) and whether it was on screen. */
    fun trackBannerAd(isShown: Boolean, event: BannerAdEvent) =
        trackBridgeEvent("banner_ad_${event.name.lowercase()}", isShown.toString())

    enum class BannerAdEvent { SHOW_BY_BRIDGE, SHOW_AUTO_UPDATE, HIDE_BY_USER, TAPPED_BY_USER }

    /** Counts a share through the bridge call [method], with where it was shared to. */
    fun trackSharingEvent(method: String, shareType: AppShareType) = trackBridgeEvent(method, shareType.value)
}
