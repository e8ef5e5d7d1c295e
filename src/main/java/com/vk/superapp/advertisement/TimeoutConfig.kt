/*
 * Ad-format timeouts, each holding an end time in epoch milliseconds that Gson reads from
 * timeout_end_ms.
 */
package com.vk.superapp.advertisement

import com.google.gson.annotations.SerializedName

sealed class TimeoutConfig(@SerializedName("timeout_end_ms") private val timeoutEndMs: Long) {
    /**
     * True from the end instant onward, judged by the device wall clock.
     */
    fun isTimeoutEnded(): Boolean {
        return System.currentTimeMillis() >= timeoutEndMs
    }

    class Rewarded(timeoutEndMs: Long) : TimeoutConfig(timeoutEndMs)
    class Interstitial(timeoutEndMs: Long) : TimeoutConfig(timeoutEndMs)
}
