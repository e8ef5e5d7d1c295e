package ru.pelraro.network

/**
 * Reports how long requests take.
 */
interface RequestDurationAnalytics {
    fun trackRequestDuration(durationMilliseconds: Long, requestName: String)
}
