package com.vk.superapp.bridges

import com.vk.superapp.api.dto.ad.AdvertisementType

/** The ad slot to show next, or that there is none. */
sealed class AdSlotResult {
    data class Id(val id: Int, val adType: AdvertisementType) : AdSlotResult()

    object NoSlots : AdSlotResult()
}
