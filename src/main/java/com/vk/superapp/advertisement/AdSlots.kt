/*
 * Holds the configured rewarded and interstitial slot ids and picks the list for an ad type;
 * preloader ads reuse the interstitial slots.
 */
package com.vk.superapp.advertisement

import com.vk.superapp.api.dto.ad.AdvertisementType

internal data class AdSlots(
    val rewardedSlotIds: List<Int>,
    val interstitialSlotIds: List<Int>
)

internal fun AdSlots.getForAdType(adType: AdvertisementType): List<Int> {
    return when (adType) {
        AdvertisementType.REWARD -> rewardedSlotIds
        AdvertisementType.INTERSTITIAL, AdvertisementType.PRELOADER -> interstitialSlotIds
    }
}
