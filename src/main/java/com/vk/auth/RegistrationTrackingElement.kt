/*
 * A registration tracking entry that serializes as the enum constant's ordinal followed by the
 * string value; CREATOR reads the two fields back in the same order.
 */
package com.vk.auth

import com.vk.core.serialize.Serializer
import com.vk.registration.funnels.TrackingElement

data class RegistrationTrackingElement(
    val name: TrackingElement.Registration,
    val value: String
) : Serializer.StreamParcelableAdapter() {

    override fun serializeTo(s: Serializer) {
        // Stored by position, so reordering the Registration constants changes what saved data
        // decodes to: ordinal 2 always maps to whichever constant is third.
        s.writeInt(name.ordinal)
        s.writeString(value)
    }

    override fun toString(): String {
        return "RegistrationTrackingElement(name=$name, value=$value)"
    }

    companion object {

        @JvmField
        val CREATOR: Serializer.Creator<RegistrationTrackingElement> =
            object : Serializer.Creator<RegistrationTrackingElement> {
                override fun createFromSerializer(s: Serializer) = RegistrationTrackingElement(
                    TrackingElement.Registration.values()[s.readInt()],
                    s.readString()!!
                )

                override fun newArray(size: Int): Array<RegistrationTrackingElement?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
