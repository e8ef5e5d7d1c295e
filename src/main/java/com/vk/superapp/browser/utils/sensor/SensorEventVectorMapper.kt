package com.vk.superapp.browser.utils.sensor

import android.hardware.SensorEvent

/** Turns a sensor event's first three values into a [Vector3D] through [vectorMapper]; an event with fewer values gives null. */
internal class SensorEventVectorMapper(
    private val vectorMapper: (Float, Float, Float) -> Vector3D
) : (SensorEvent) -> Vector3D? {
    override fun invoke(event: SensorEvent): Vector3D? {
        val v = event.values ?: return null
        return if (v.size < 3) null else vectorMapper(v[0], v[1], v[2])
    }
}
