/*
 * Wraps an optional satToken for Serializer streams: serializeTo writes the single string, and
 * CREATOR reads it back.
 */
package com.vk.auth.verification.checkaccess

import com.vk.core.serialize.Serializer

data class VkCheckAccessRequiredData(
    val satToken: String?
) : Serializer.StreamParcelable {

    override fun serializeTo(s: Serializer) {
        s.writeString(satToken)
    }

    companion object {
        @JvmField
        val CREATOR = object : Serializer.Creator<VkCheckAccessRequiredData> {
            override fun createFromSerializer(s: Serializer): VkCheckAccessRequiredData? {
                // Fields must be read in the order serializeTo wrote them, so adding a field means
                // changing both sides.
                return VkCheckAccessRequiredData(
                    satToken = s.readString()
                )
            }

            override fun newArray(size: Int) = arrayOfNulls<VkCheckAccessRequiredData>(size)
        }
    }
}
