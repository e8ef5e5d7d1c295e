/*
 * Lists why an ad slot can be skipped, as held by AdSlotSkipInfo.
 */
package com.vk.superapp.api.dto.ad

enum class AdSlotSkipReason {
    TIMEOUT, NETWORK_NO_AD, NETWORK_ERROR
}
