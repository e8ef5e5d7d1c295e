/*
 * Handles interstitial and rewarded ad events for one slot request and passes them back into
 * AdvertisementControllerImpl. A loaded ad is shown at once if a show was already requested;
 * otherwise it is stored in the controller's preloadMap entry for adType. The shared
 * controller.rewarded flag is cleared on display and set on completion, so dismissal can tell
 * whether the reward was earned. When a slot has no ad, the next waterfall slot goes to
 * onSlotResult.
 */
package com.vk.superapp.advertisement

import android.content.Context
import com.my.target.ads.BaseInterstitialAd
import com.vk.superapp.api.dto.ad.AdvertisementType
import com.vk.superapp.bridges.AdSlotResult
import com.vk.superapp.bridges.superappAdBridge
import com.vk.superapp.core.utils.WebLogger

internal class AdRequestAdListener(
    private val controller: AdvertisementControllerImpl,
    private val adType: AdvertisementType,
    private val context: Context,
    private val startTime: Long,
    private val forceLoad: Boolean,
    private val notifyLoaded: Boolean,
    private val slotId: AdSlotResult.Id,
    private val preload: Boolean
) : CompositeAdListener() {
    override fun onAdLoaded(ad: BaseInterstitialAd) {
        // Does nothing when the controller has no entry for this type, for example after a
        // no-slots report set it to null.
        val preloadData = controller.preloadMap[adType] ?: return
        if (preloadData.isShowRequested) {
            controller.showAd(context, startTime, adType, ad, forceLoad)
        } else {
            // reset() runs before the fields are assigned, so it cannot wipe the new ad or its
            // load time.
            preloadData.reset()
            preloadData.ad = ad
            preloadData.loadTime = System.currentTimeMillis()
            if (notifyLoaded) {
                controller.advertisementCallback.onAdvertisementLoaded(adType, notifyLoaded)
            }
        }
    }

    override fun onCompleted() {
        if (adType == AdvertisementType.REWARD) {
            controller.actualAdState.setActualSlotId(slotId.id)
            controller.actualAdState.setActualAdFormat(adType)
            controller.advertisementCallback.onAdvertisementShow(adType)
            controller.rewarded = true
        }
    }

    override fun onDismiss() {
        // Denial is reported only when onCompleted did not set rewarded after onDisplay cleared
        // it.
        if (adType == AdvertisementType.REWARD && !controller.rewarded) {
            controller.advertisementCallback.onAdvertisementDenied(adType)
        }
    }

    override fun onDisplay() {
        if (adType == AdvertisementType.REWARD) {
            controller.rewarded = false
        } else {
            controller.actualAdState.setActualSlotId(slotId.id)
            controller.actualAdState.setActualAdFormat(slotId.adType)
            controller.advertisementCallback.onAdvertisementShow(adType)
        }
    }

    // Reports the empty slot to the waterfall and asks it for the next one
    override fun onNoAd() {
        superappAdBridge.waterfall.onNoAd(slotId, !preload)
        // The force flag carries over only from a rewarded slot; an interstitial slot with
        // forceLoad true asks for the next slot with false.
        val forceReward = if (slotId.adType == AdvertisementType.REWARD) forceLoad else false
        controller.preloadMap[adType]?.reset()
        // The subscription is added to controller.disposables so the controller can dispose of it.
        controller.disposables.add(
            superappAdBridge.waterfall.getSlot(adType, forceReward, !preload).subscribe(
                { onSlotResult(controller, context, startTime, preload, forceLoad, notifyLoaded, forceReward, adType, it) },
                { WebLogger.e(it) }
            )
        )
    }

    companion object {
        /**
         * For a slot id, loads it when couldBeLoaded allows, or else shows an already loaded ad if
         * a show was requested or this is not a preload. For NoSlots, reports only when someone
         * waits for the result.
         */
        private fun onSlotResult(
            controller: AdvertisementControllerImpl,
            context: Context,
            startTime: Long,
            preload: Boolean,
            forceLoad: Boolean,
            notifyLoaded: Boolean,
            forceReward: Boolean,
            adType: AdvertisementType,
            result: AdSlotResult
        ) {
            if (result is AdSlotResult.Id) {
                val preloadData = controller.preloadMap[result.adType]
                if (controller.couldBeLoaded(preloadData)) {
                    controller.load(context, startTime, result, preload, forceLoad, notifyLoaded)
                } else if (preloadData?.isLoaded == true && (preloadData.isShowRequested || !preload)) {
                    controller.showAd(context, startTime, result.adType, preloadData.ad!!, forceReward)
                }
            } else if (result == AdSlotResult.NoSlots) {
                val preloadData = controller.preloadMap[adType] ?: return
                if (preloadData.isShowRequested || notifyLoaded) {
                    controller.advertisementCallback.onAdvertisementNoSlots(adType, notifyLoaded)
                    // Clearing the entry makes later onAdLoaded calls for this type return early.
                    controller.preloadMap[adType] = null
                }
            }
        }
    }
}
