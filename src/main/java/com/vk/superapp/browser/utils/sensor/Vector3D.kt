package com.vk.superapp.browser.utils.sensor

/** A sensor reading along three axes. */
data class Vector3D(
    val x: Float,
    val y: Float,
    val z: Float
) {
    fun toArray(): FloatArray = floatArrayOf(x, y, z)
}
