/*
 * Holds one account in the migration list and writes it to, or reads it from, a Serializer stream.
 * serializeTo and CREATOR must use the same field order: three strings, a boolean, then a nullable
 * SilentAuthInfo.
 */
package com.vk.auth.ui.odnoklassniki

import com.vk.core.serialize.Serializer
import com.vk.silentauth.SilentAuthInfo

data class UserInfo(
    val fullName: String,
    val phone: String,
    val avatarUrl: String,
    val chosen: Boolean = false,
    val silentUser: SilentAuthInfo? = null
) : Serializer.StreamParcelableAdapter() {

    override fun serializeTo(s: Serializer) {
        s.writeString(fullName)
        s.writeString(phone)
        s.writeString(avatarUrl)
        s.writeBoolean(chosen)
        s.writeParcelable(silentUser)
    }

    companion object {

        @JvmField
        val CREATOR = object : Serializer.Creator<UserInfo> {
            override fun createFromSerializer(s: Serializer): UserInfo {
                // The three strings are read with !!, so a stream that holds null in any of them
                // throws instead of building a UserInfo.
                val fullName = s.readString()!!
                val phone = s.readString()!!
                val avatarUrl = s.readString()!!
                val chosen = s.readBoolean()
                val silentUser = s.readParcelable<SilentAuthInfo>(SilentAuthInfo::class.java.classLoader)
                return UserInfo(fullName, phone, avatarUrl, chosen, silentUser)
            }

            override fun newArray(size: Int): Array<UserInfo?> {
                return arrayOfNulls(size)
            }
        }
    }
}
