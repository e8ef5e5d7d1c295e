/*
 * Holds an email-style login, an optional sid and an optional forced password for the ask-password
 * screen. It always passes isPhoneSid as false and never sets a user. The three strings are
 * written and read through Serializer in the same fixed order: login, sid, forcedPassword.
 */
package com.vk.auth.ui.password.askpassword

import com.vk.core.serialize.Serializer

class VkAskPasswordEmailLoginData(
    login: String,
    sid: String? = null,
    val forcedPassword: String? = null
) : VkAskPasswordForLoginData(
    login = login,
    sid = sid,
    isPhoneSid = false
) {
    override fun serializeTo(s: Serializer) {
        s.writeString(login)
        s.writeString(sid)
        s.writeString(forcedPassword)
    }

    companion object {
        @JvmField
        val CREATOR: Serializer.Creator<VkAskPasswordEmailLoginData> = object : Serializer.Creator<VkAskPasswordEmailLoginData> {
            override fun createFromSerializer(s: Serializer): VkAskPasswordEmailLoginData {
                // Reads must follow the write order. login is non-null when written, so the !!
                // only holds for data produced by serializeTo.
                val login = s.readString()!!
                val sid = s.readString()
                val forcedPassword = s.readString()
                return VkAskPasswordEmailLoginData(login, sid, forcedPassword)
            }

            override fun newArray(size: Int): Array<VkAskPasswordEmailLoginData?> {
                return arrayOfNulls(size)
            }
        }
    }
}
