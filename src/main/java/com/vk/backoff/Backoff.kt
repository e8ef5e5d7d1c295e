package com.vk.backoff

import android.os.SystemClock

/**
 * Counts retries: interval() gives the wait before the next one, or 0 when the retry count or
 * the time since the first retry is used up.
 */
class Backoff(
    private val algorithm: BackoffAlgorithm,
    private val maxRetryCount: Int = Int.MAX_VALUE,
    private val maxElapsedTimeMs: Long = Long.MAX_VALUE
) {
    private var retryCount = 0
    private var startMs = 0L

    @Synchronized
    fun interval(): Long {
        val now = SystemClock.elapsedRealtime()
        if (retryCount == 0) startMs = now
        if (retryCount >= maxRetryCount || now - startMs >= maxElapsedTimeMs) return 0L
        retryCount++
        return algorithm.intervalMs(retryCount)
    }

    @Synchronized
    fun getRetryCount(): Int = retryCount

    @Synchronized
    fun reset() {
        retryCount = 0
    }
}
