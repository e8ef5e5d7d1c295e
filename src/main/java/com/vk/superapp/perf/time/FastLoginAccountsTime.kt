/*
 * Timer for fast login, reported under the init-time event key with type fast_login.
 */
package com.vk.superapp.perf.time

import com.vk.stat.sak.model.DebugStatsEventKey

internal object FastLoginAccountsTime : SuperAppKitPerformanceChecker() {
    override val performanceEventType: String = "fast_login"
    override val eventKey: DebugStatsEventKey = DebugStatsEventKey.SUPERAPPKIT_INIT_TIME
}
