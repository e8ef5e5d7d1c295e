/*
 * Watches the main thread by posting a tick every 64 ms and tracking the longest gap between
 * ticks. start() sets the baseline time, and checkFreeze() then reports either a single ANR for a
 * pause over 5000 ms or a freeze with the largest gap seen.
 */
package ru.ok.tracer

import android.os.Handler
import android.os.Looper
import android.os.Message
import android.os.SystemClock

import kotlin.math.max

import ru.ok.tracer.utils.TracerEvents

object FreezeSpotter {
    private const val tickInterval = 64L
    private var lastTickTime = 0L
    // Reschedules itself on the main looper; a long gap between ticks means the main thread was blocked
    private val handler = Handler(Looper.getMainLooper()) { msg ->
        val now = SystemClock.elapsedRealtime()
        maxTickGap = max(maxTickGap, now - lastTickTime)
        lastTickTime = now
        msg.target.sendEmptyMessageDelayed(0, tickInterval)
        true
    }
    @Volatile
    private var maxTickGap = 0L
    @Volatile
    private var freezeReported = false

    fun start() {
        lastTickTime = SystemClock.elapsedRealtime()
        handler.sendEmptyMessageDelayed(0, tickInterval)
    }

    fun checkFreeze() {
        // Before start(), lastTickTime is 0, so this is the whole elapsed realtime since boot.
        val pauseTime = SystemClock.elapsedRealtime() - lastTickTime
        // A first 6000 ms pause reports an ANR of 6000 once, and later long pauses fall through to
        // the freeze report.
        if (pauseTime > 5000L && !freezeReported) {
            val size = pauseTime.toInt()
            TracerEvents.reportAnr(size)
            freezeReported = true
        } else {
            maxTickGap = max(maxTickGap, pauseTime)
            TracerEvents.reportFreeze(maxTickGap.toInt())
        }
    }
}
