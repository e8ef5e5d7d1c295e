/*
 * Timer for SuperAppKit initialization, reported under the init-time key with type initialization.
 */
package com.vk.superapp.perf.time

import com.vk.stat.sak.model.DebugStatsEventKey

internal object SuperAppKitInitTime : SuperAppKitPerformanceChecker() {
    override val eventKey: DebugStatsEventKey = DebugStatsEventKey.SUPERAPPKIT_INIT_TIME
    override val performanceEventType: String = "initialization"
}
