/*
 * Carries the login, whether it is a phone, an optional sid and whether phone verification is
 * allowed, as a stream parcelable that the fragment stores in and reads back from its arguments
 * bundle.
 */
package com.vk.auth.fullscreenpassword

import com.vk.core.serialize.Serializer

class FullscreenPasswordData(
    val login: String,
    val isLoginPhone: Boolean,
    val sid: String?,
    val allowVerifyByPhone: Boolean
) : Serializer.StreamParcelable {

    /**
     * Values are written by position, so this order must match the read order in
     * createFromSerializer.
     */
    override fun serializeTo(s: Serializer) {
        s.writeString(login)
        s.writeBoolean(isLoginPhone)
        s.writeString(sid)
        s.writeBoolean(allowVerifyByPhone)
    }

    companion object {

        @JvmField
        val CREATOR: Serializer.Creator<FullscreenPasswordData> = object : Serializer.Creator<FullscreenPasswordData> {
            override fun createFromSerializer(s: Serializer): FullscreenPasswordData {
                return FullscreenPasswordData(
                    login = s.readString()!!,
                    isLoginPhone = s.readBoolean(),
                    sid = s.readString(),
                    allowVerifyByPhone = s.readBoolean()
                )
            }

            override fun newArray(size: Int): Array<FullscreenPasswordData?> {
                return arrayOfNulls(size)
            }
        }
    }
}
