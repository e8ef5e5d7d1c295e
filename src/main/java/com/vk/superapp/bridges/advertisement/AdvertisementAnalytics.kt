package com.vk.superapp.bridges.advertisement

import com.vk.superapp.api.dto.ad.AdSlotSkipInfo

/** What an ad request went through, kept for the ad's statistics: the slots skipped on the way. */
class AdvertisementAnalytics {

    var skippedSlots: Map<Int, AdSlotSkipInfo>? = null
        private set

    fun setSkippedSlots(slots: Map<Int, AdSlotSkipInfo>?) {
        skippedSlots = slots
    }

    fun clear() {
        skippedSlots = null
    }
}
