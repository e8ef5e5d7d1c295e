/*
 * Millisecond clock helpers for the performance timers, based on elapsedRealtime.
 */
package com.vk.superapp.perf.time

import android.os.SystemClock

internal object PerformanceUtils {
    fun time(): Long {
        return SystemClock.elapsedRealtime()
    }

    /**
     * startTime must come from time() for the difference to make sense.
     */
    fun computeTimeDuration(startTime: Long): Long {
        return time() - startTime
    }
}
