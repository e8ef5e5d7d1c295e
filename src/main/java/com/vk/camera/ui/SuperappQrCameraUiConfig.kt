/*
 * Holds the QR camera screen's withCaption flag, which defaults to true, and carries it through
 * Serializer as one boolean.
 */
package com.vk.camera.ui

import com.vk.core.serialize.Serializer
import kotlin.jvm.JvmField

data class SuperappQrCameraUiConfig(
    val withCaption: Boolean = true
) : Serializer.StreamParcelable {

    override fun serializeTo(s: Serializer) {
        s.writeBoolean(withCaption)
    }

    companion object {

        @JvmField
        val CREATOR = object : Serializer.Creator<SuperappQrCameraUiConfig> {
            // Reads must mirror serializeTo: one boolean, in the same position.
            override fun createFromSerializer(s: Serializer): SuperappQrCameraUiConfig {
                return SuperappQrCameraUiConfig(
                    s.readBoolean()
                )
            }
            override fun newArray(size: Int): Array<SuperappQrCameraUiConfig?> {
                return arrayOfNulls(size)
            }
        }
    }
}
