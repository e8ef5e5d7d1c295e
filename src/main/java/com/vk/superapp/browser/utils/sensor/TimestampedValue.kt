package com.vk.superapp.browser.utils.sensor

/** A sensor [value] with the event's [timestamp] in nanoseconds. */
internal data class TimestampedValue<T>(val value: T, val timestamp: Long)
