/*
 * Times UI phases with the monotonic elapsed-realtime clock and throws BadUiPerformanceException
 * when a duration reaches its limit. Callers take timeNanos() before a phase and pass
 * getElapsedTimeNanos(start) to the matching test.
 */
package com.vk.superapp.ui.utils

import android.os.SystemClock

/*
    OnBind 50 ms
    OnDraw 10 ms
    OnLayout 30 ms
    OnMeasure 100 ms
 */
object UiPerformance {

    fun timeNanos() = SystemClock.elapsedRealtimeNanos()

    fun getElapsedTimeNanos(sinceTimeNanos: Long) = timeNanos() - sinceTimeNanos

    @Throws(BadUiPerformanceException::class)
    fun testOnBindTime(timeNanos: Long) {
        // Limits are in nanoseconds: 50 * 1_000_000 is 50 ms, and the check is inclusive, so
        // exactly 50 ms throws.
        if (timeNanos >= 50 * 1_000_000) {
            // The message is in milliseconds: 52,300,000 ns reads as 52.3.
            throw BadUiPerformanceException("OnBind took ${timeNanos.toFloat() / 1_000_000} millis")
        }
    }

    @Throws(BadUiPerformanceException::class)
    fun testOnDrawTime(timeNanos: Long) {
        if (timeNanos >= 10 * 1_000_000) {
            throw BadUiPerformanceException("OnDraw took ${timeNanos.toFloat() / 1_000_000} millis")
        }
    }

    @Throws(BadUiPerformanceException::class)
    fun testOnLayoutTime(timeNanos: Long) {
        if (timeNanos >= 30 * 1_000_000) {
            throw BadUiPerformanceException("OnLayout took ${timeNanos.toFloat() / 1_000_000} millis")
        }
    }

    @Throws(BadUiPerformanceException::class)
    fun testOnMeasureTime(timeNanos: Long) {
        if (timeNanos >= 100 * 1_000_000) {
            throw BadUiPerformanceException("OnMeasure took ${timeNanos.toFloat() / 1_000_000} millis")
        }
    }
}
