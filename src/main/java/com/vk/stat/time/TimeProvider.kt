package com.vk.stat.time

/** Source of the current time for events. */
interface TimeProvider {
    fun currentTimeMs(): Long
}
