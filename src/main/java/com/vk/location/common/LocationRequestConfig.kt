package com.vk.location.common

/** How many updates to take and how often to ask for them. */
data class LocationRequestConfig(
    val numUpdates: Int,
    val intervalMs: Long,
    val minDistanceMeters: Float = 0f
) {
    object Factory {
        @JvmStatic
        fun forSingleUpdate() = LocationRequestConfig(numUpdates = 1, intervalMs = 0L)

        @JvmStatic
        fun forUpdates(intervalMs: Long) = LocationRequestConfig(numUpdates = Int.MAX_VALUE, intervalMs = intervalMs)
    }
}
