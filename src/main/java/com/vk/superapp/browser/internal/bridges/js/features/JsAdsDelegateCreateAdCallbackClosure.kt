/*
 * Turns AdvertisementController results for native ads into events on the delegate's bridge.
 * Shown, denied, failed and slotless show attempts are recorded through delegate.trackAd. Results
 * marked fromCheck answer CHECK_NATIVE_ADS with a result flag instead of SHOW_NATIVE_ADS, and they
 * are not tracked. Load results that do not come from a check send nothing.
 */
package com.vk.superapp.browser.internal.bridges.js.features

import com.vk.superapp.api.dto.ad.AdvertisementType
import com.vk.superapp.bridges.advertisement.AdvertisementController
import com.vk.superapp.bridges.superappAdBridge
import com.vk.superapp.browser.internal.bridges.BaseWebBridge
import com.vk.superapp.browser.internal.bridges.JsApiMethodType
import com.vk.superapp.core.errors.VkAppsErrors
import com.vk.superapp.core.utils.ThreadUtils
import org.json.JSONObject

class JsAdsDelegateCreateAdCallbackClosure(
    private val delegate: JsAdsDelegate
) : AdvertisementController.OnAdvertisementResultCallback {

    override fun onAdvertisementShow(adType: AdvertisementType) {
        delegate.trackAd(adType, true)
        delegate.bridge.sendEventSuccess(JsApiMethodType.SHOW_NATIVE_ADS, BaseWebBridge.createSuccessData())
    }

    override fun onAdvertisementLoaded(adType: AdvertisementType, fromCheck: Boolean) {
        if (fromCheck) {
            delegate.bridge.sendEventSuccess(JsApiMethodType.CHECK_NATIVE_ADS, JSONObject().put("result", true))
        }
    }

    override fun onAdvertisementDenied(adType: AdvertisementType) {
        delegate.trackAd(adType, false)
        delegate.bridge.sendEventFailed(JsApiMethodType.SHOW_NATIVE_ADS, VkAppsErrors.Client.USER_DENIED)
    }

    override fun onAdvertisementFailed(adType: AdvertisementType) {
        delegate.trackAd(adType, false)
        delegate.bridge.sendEventFailed(JsApiMethodType.SHOW_NATIVE_ADS, VkAppsErrors.Client.CONNECTION_LOST)
        // The error toast goes through ThreadUtils.runUiThread, after the failure event has
        // already been sent to JS.
        ThreadUtils.runUiThread { ShowAdErrorToastAction(delegate).invoke() }
    }

    override fun onAdvertisementNoSlots(adType: AdvertisementType, fromCheck: Boolean) {
        if (fromCheck) {
            // A check still drains the session's skipped slots so they are cleared, but discards
            // them. A show attempt passes them to analytics before tracking and failing with
            // CONNECTION_LOST.
            superappAdBridge.waterfall.getAndClearSessionSkippedSlots()
            delegate.bridge.sendEventFailed(JsApiMethodType.CHECK_NATIVE_ADS, JSONObject().put("result", false))
        } else {
            delegate.advertisementController?.analytics?.setSkippedSlots(superappAdBridge.waterfall.getAndClearSessionSkippedSlots())
            delegate.trackAd(adType, false)
            delegate.bridge.sendEventFailed(JsApiMethodType.SHOW_NATIVE_ADS, VkAppsErrors.Client.CONNECTION_LOST)
        }
    }
}
