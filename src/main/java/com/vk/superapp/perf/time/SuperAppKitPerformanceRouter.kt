/*
 * Static accessors that return the shared singleton timers, so begin and end on the same tracker
 * share timestamps.
 */
package com.vk.superapp.perf.time

internal class SuperAppKitPerformanceRouter {
    companion object {
        fun fastLoginTracker(): SuperAppKitPerformanceChecker = FastLoginAccountsTime
        fun vkPayCheckoutTracker(): SuperAppKitPerformanceChecker = VkPayCheckoutTime
        fun initTimeTracker(): SuperAppKitPerformanceChecker = SuperAppKitInitTime
    }
}
