/*
 * Maps banner ad controller callbacks to SHOW_BANNER_AD replies and to unsolicited banner events
 * on the delegate's bridge. Each callback is logged through delegate.trackBannerAd with a
 * BannerAdEvent kind. The banner view is shown and hidden through the presenter view's bannerAd,
 * and a user close also tells the controller to hide the ad. Replies to bridge requests build
 * their payload with showByBridge = true; user closes and auto updates use false.
 */
package com.vk.superapp.browser.internal.bridges.js.features

import android.view.View
import com.vk.core.extensions.merge
import com.vk.superapp.api.dto.ad.BannerAdUiData
import com.vk.superapp.bridges.advertisement.AdvertisementController
import com.vk.superapp.browser.internal.bridges.JsApiEvent
import com.vk.superapp.browser.internal.bridges.JsApiMethodType
import com.vk.superapp.core.errors.VkAppsErrors
import com.vk.superapp.navigation.VkBridgeAnalytics.BannerAdEvent

class JsAdsDelegateCreateBannerAdCallbackClosure(
    private val delegate: JsAdsDelegate
) : AdvertisementController.OnBannerAdvertisementResultCallback {

    override fun onShow() {
        delegate.trackBannerAd(isShown = true, BannerAdEvent.SHOW_BY_BRIDGE)
        delegate.bridge.sendEventSuccess(JsApiMethodType.SHOW_BANNER_AD, delegate.buildBannerAdData(showByBridge = true))
    }

    override fun onError(errorMessage: String) {
        delegate.trackBannerAd(isShown = true, BannerAdEvent.SHOW_BY_BRIDGE)
        delegate.bridge.sendEventFailed(
            JsApiMethodType.SHOW_BANNER_AD,
            VkAppsErrors.Client.CUSTOM_ERROR.toJSON(customMessage = errorMessage)
        )
    }

    override fun onNoAd() {
        delegate.trackBannerAd(isShown = false, BannerAdEvent.SHOW_BY_BRIDGE)
        delegate.bridge.sendEventFailed(JsApiMethodType.SHOW_BANNER_AD, VkAppsErrors.Client.UNKNOWN_ERROR)
    }

    override fun onBannerAdClosed() {
        // Order here is tracking, controller hide, view hide, then the closed event to JS.
        delegate.trackBannerAd(isShown = true, BannerAdEvent.HIDE_BY_USER)
        delegate.advertisementController?.hideBannerAd()
        delegate.presenter?.view?.bannerAd?.hideBannerAdView()
        delegate.bridge.sendEventData(JsApiEvent.BANNER_AD_CLOSED_BY_USER, delegate.buildBannerAdData(showByBridge = false))
    }

    override fun onBannerAdUpdated(errorMessage: String?) {
        // A null or empty message means the update succeeded. Otherwise a result-false payload
        // gets the custom error fields merged in, so the message "no fill" gives result false plus
        // the CUSTOM_ERROR JSON for that text.
        val resultData = if (errorMessage.isNullOrEmpty()) {
            delegate.getBannerAdResultData(showByBridge = false, result = true)
        } else {
            delegate.getBannerAdResultData(showByBridge = false, result = false).also {
                it.merge(VkAppsErrors.Client.CUSTOM_ERROR.toJSON(customMessage = errorMessage))
            }
        }

        // The tracked shown flag is read back from the payload's result key, so it matches what JS
        // receives.
        delegate.trackBannerAd(
            resultData.optBoolean("result"),
            BannerAdEvent.SHOW_AUTO_UPDATE
        )
        delegate.bridge.sendEventData(JsApiEvent.BANNER_AD_UPDATED, resultData)
    }

    /**
     * Taps are only tracked; no event is sent to JS.
     */
    override fun onClick() {
        delegate.trackBannerAd(true, BannerAdEvent.TAPPED_BY_USER)
    }

    /**
     * Only places the ready view in the page; no bridge event is sent here.
     */
    override fun onBannerAdReadyToShow(bannerAdView: View, bannerAdUiData: BannerAdUiData) {
        delegate.presenter?.view?.bannerAd?.showBannerAdView(bannerAdView, bannerAdUiData)
    }
}
