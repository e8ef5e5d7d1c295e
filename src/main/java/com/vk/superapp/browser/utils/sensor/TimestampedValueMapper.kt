package com.vk.superapp.browser.utils.sensor

import android.hardware.SensorEvent

/** The event's three axis values with its timestamp; an event with fewer values gives null. */
internal object TimestampedValueMapper : (SensorEvent) -> TimestampedValue<Vector3D>? {
    override fun invoke(event: SensorEvent): TimestampedValue<Vector3D>? {
        val v = SensorEventVectorMapper(AccelerationVectorMapper)(event) ?: return null
        return TimestampedValue(v, event.timestamp)
    }
}
