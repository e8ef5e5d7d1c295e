/*
 * Puts the three accelerometer axis floats, in order, into a Vector3D.
 */
package com.vk.superapp.browser.utils.sensor

internal object AccelerationVectorMapper : (Float, Float, Float) -> Vector3D {
    override fun invoke(x: Float, y: Float, z: Float): Vector3D {
        return Vector3D(x, y, z)
    }
}
