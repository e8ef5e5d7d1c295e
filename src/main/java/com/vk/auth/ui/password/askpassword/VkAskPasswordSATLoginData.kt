/*
 * Ask-password data for an already known user. login is fixed to an empty string and isPhoneSid to
 * false. Only sid and the user are serialized, sid first and then the user as a parcelable.
 */
package com.vk.auth.ui.password.askpassword

import com.vk.core.serialize.Serializer

class VkAskPasswordSATLoginData(
    sid: String? = null,
    user: User
) : VkAskPasswordForLoginData(
    login = "",
    sid = sid,
    isPhoneSid = false,
    user = user
) {
    override fun serializeTo(s: Serializer) {
        s.writeString(sid)
        s.writeParcelable(user)
    }

    companion object {
        @JvmField
        val CREATOR: Serializer.Creator<VkAskPasswordSATLoginData> = object : Serializer.Creator<VkAskPasswordSATLoginData> {
            // Reads in the same order as serializeTo. The user must be present in the stream, or
            // the !! throws.
            override fun createFromSerializer(s: Serializer): VkAskPasswordSATLoginData = VkAskPasswordSATLoginData(
                sid = s.readString(),
                user = s.readParcelable<User>(User::class.java.classLoader)!!
            )

            override fun newArray(size: Int): Array<VkAskPasswordSATLoginData?> = arrayOfNulls(size)
        }
    }
}
