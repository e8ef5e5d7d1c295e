package com.vk.backoff

/** The wait before the given retry (counted from 1). */
interface BackoffAlgorithm {
    fun intervalMs(retry: Int): Long
}
