package com.vk.superapp.browser.utils

import android.os.SystemClock

/** Measures time spent running: [elapsedTime] (ms) grows only between start and pause/stop. */
class Stopwatch {
    private var startedAt = -1L
    private var accumulated = 0L

    val elapsedTime: Long
        get() = accumulated + if (startedAt >= 0) SystemClock.elapsedRealtime() - startedAt else 0L

    fun start() {
        if (startedAt < 0) startedAt = SystemClock.elapsedRealtime()
    }

    fun pause() {
        if (startedAt >= 0) {
            accumulated += SystemClock.elapsedRealtime() - startedAt
            startedAt = -1L
        }
    }

    /** Pauses and forgets the measured time. */
    fun stop() {
        startedAt = -1L
        accumulated = 0L
    }
}
