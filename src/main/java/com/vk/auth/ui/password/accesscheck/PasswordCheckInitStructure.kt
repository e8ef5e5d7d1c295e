/*
 * Carries the user name, masked phone, optional avatar link and optional SAT token to the password
 * check screen as a fragment argument. serializeTo writes the four strings in a fixed order and
 * CREATOR reads them back in that same order, so the two must change together.
 */
package com.vk.auth.ui.password.accesscheck

import com.vk.core.serialize.Serializer

class PasswordCheckInitStructure(
    val userName: String,
    val maskedPhone: String,
    val userAvatarLink: String?,
    val satToken: String?
) : Serializer.StreamParcelableAdapter() {

    override fun serializeTo(serializer: Serializer) {
        serializer.writeString(userName)
        serializer.writeString(maskedPhone)
        serializer.writeString(userAvatarLink)
        serializer.writeString(satToken)
    }

    companion object {
        @JvmField
        val CREATOR = object : Serializer.Creator<PasswordCheckInitStructure> {
            // userName and maskedPhone are asserted non-null, so a null read fails here. The
            // avatar link and token may be null.
            override fun createFromSerializer(serializer: Serializer) =
                PasswordCheckInitStructure(
                    userName = serializer.readString()!!,
                    maskedPhone = serializer.readString()!!,
                    userAvatarLink = serializer.readString(),
                    satToken = serializer.readString()
                )

            override fun newArray(size: Int) = arrayOfNulls<PasswordCheckInitStructure?>(size)
        }
    }
}
