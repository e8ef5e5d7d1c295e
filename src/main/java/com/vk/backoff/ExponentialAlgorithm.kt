package com.vk.backoff

import kotlin.random.Random

/**
 * Waits minIntervalMs before the first retry and factor times longer before each next one, up to
 * maxIntervalMs; each wait is moved randomly by up to jitter of itself.
 */
class ExponentialAlgorithm(
    private val minIntervalMs: Long,
    private val maxIntervalMs: Long,
    private val factor: Float,
    private val jitter: Float,
    private val random: Random = Random.Default
) : BackoffAlgorithm {

    override fun intervalMs(retry: Int): Long {
        var interval = minIntervalMs.toDouble()
        repeat(maxOf(0, retry - 1)) { interval = minOf(interval * factor, maxIntervalMs.toDouble()) }
        val spread = interval * jitter
        val jittered = interval + (random.nextDouble() * 2 - 1) * spread
        return jittered.toLong().coerceIn(1L, maxIntervalMs)
    }
}
