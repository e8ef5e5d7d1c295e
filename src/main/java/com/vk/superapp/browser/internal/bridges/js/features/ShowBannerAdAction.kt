/*
 * Starts a banner ad for the current app. It reads presenter and advertisementController from the
 * delegate once and fails SHOW_BANNER_AD with UNKNOWN_ERROR if either is null. Otherwise it passes
 * the banner data, the presenter's appId and the context to prepareBannerAd.
 */
package com.vk.superapp.browser.internal.bridges.js.features

import android.content.Context
import com.vk.superapp.api.dto.ad.BannerAdUiData
import com.vk.superapp.browser.internal.bridges.JsApiMethodType
import com.vk.superapp.core.errors.VkAppsErrors

internal class ShowBannerAdAction(
    private val delegate: JsAdsDelegate,
    private val bannerData: BannerAdUiData,
    private val context: Context
) : () -> Unit {
    override fun invoke() {
        (delegate.presenter to delegate.advertisementController).let { (presenter, controller) ->
            if (presenter == null || controller == null) {
                delegate.bridge.sendEventFailed(JsApiMethodType.SHOW_BANNER_AD, VkAppsErrors.Client.UNKNOWN_ERROR)
            } else {
                // No success event is sent from here.
                controller.prepareBannerAd(bannerData, presenter.appId, context)
            }
        }
    }
}
