/*
 * Timer for VK Pay checkout, reported under the init-time key with type vkpay_checkout.
 */
package com.vk.superapp.perf.time

import com.vk.stat.sak.model.DebugStatsEventKey

internal object VkPayCheckoutTime : SuperAppKitPerformanceChecker() {
    override val performanceEventType: String = "vkpay_checkout"
    override val eventKey: DebugStatsEventKey = DebugStatsEventKey.SUPERAPPKIT_INIT_TIME
}
