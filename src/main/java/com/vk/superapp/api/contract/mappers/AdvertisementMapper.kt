/*
 * Maps the generated ad slot settings into an AdvertisementConfig, copying the slot ids and sleep
 * timeouts unchanged.
 */
package com.vk.superapp.api.contract.mappers

import com.vk.api.generated.apps.dto.AppsAdsSlotsDto
import com.vk.superapp.api.dto.app.AdvertisementConfig

class AdvertisementMapper {

    fun mapToAdvertisementConfig(from: AppsAdsSlotsDto) = AdvertisementConfig(
        rewardedSlotIds = from.rewardedSlotIds,
        interstitialSlotIds = from.interstitialSlotIds,
        rewardedSleepTimeoutMs = from.rewardedSleepTimeoutMs,
        interstitialSleepTimeoutMs = from.interstitialSleepTimeoutMs,
        bannerConfig = from.bannerSettings?.let {
            // Only the first banner slot id becomes position, with 0 used when the list is empty.
            // When bannerSettings is absent altogether, BannerConfig.EMPTY is used instead.
            AdvertisementConfig.BannerConfig(
                position = it.slotIds.firstOrNull() ?: 0,
                showTimeoutMs = it.limitMs,
                refreshTimeoutMs = it.autoupdateMs
            )
        } ?: AdvertisementConfig.BannerConfig.EMPTY
    )
}
