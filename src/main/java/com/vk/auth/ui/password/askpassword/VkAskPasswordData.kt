/*
 * Parcelable ask-password data passed to the activity and fragment; the nested User writes
 * fullName, phone and avatar as three strings.
 */
package com.vk.auth.ui.password.askpassword

import com.vk.core.serialize.Serializer

sealed class VkAskPasswordData : Serializer.StreamParcelableAdapter() {

    class User(
        val fullName: String?,
        val phone: String?,
        val avatar: String? // url
    ) : Serializer.StreamParcelableAdapter() {

        companion object {
            @JvmField val CREATOR = object : Serializer.Creator<User> {
                override fun newArray(size: Int) = arrayOfNulls<User>(size)
                // Reads the fields in the same order serializeTo writes them, so the two must
                // change together.
                override fun createFromSerializer(s: Serializer) = User(
                    s.readString(),
                    s.readString(),
                    s.readString()
                )
            }
        }

        override fun serializeTo(s: Serializer) {
            s.writeString(fullName)
            s.writeString(phone)
            s.writeString(avatar)
        }
    }
}
