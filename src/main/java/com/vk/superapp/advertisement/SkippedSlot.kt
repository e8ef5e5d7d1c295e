/*
 * Describes a skipped ad slot: optional rewarded and interstitial timeouts under their Gson keys,
 * and a reason that defaults to NETWORK_NO_AD.
 */
package com.vk.superapp.advertisement

import com.google.gson.annotations.SerializedName
import com.vk.superapp.api.dto.ad.AdSlotSkipReason

class SkippedSlot(
    @SerializedName("rewarded")
    var rewarded: TimeoutConfig.Rewarded? = null,
    @SerializedName("interstitial")
    var interstitial: TimeoutConfig.Interstitial? = null,
    var reason: AdSlotSkipReason = AdSlotSkipReason.NETWORK_NO_AD
)
