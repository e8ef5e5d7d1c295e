/*
 * Holds a user's display name, phone and avatar URL, any of which may be null. It writes them to
 * the core Serializer stream and reads them back through CREATOR.
 */
package com.vk.auth.ui.fastlogin

import com.vk.core.serialize.Serializer

data class VkFastLoginNoNeedDataUserInfo(
    val fullName: String?,
    val phone: String?,
    val avatarUrl: String?
) : Serializer.StreamParcelableAdapter() {

    /**
     * The write order (name, phone, avatar URL) must match the read order in createFromSerializer,
     * because the values are read back by position.
     */
    override fun serializeTo(serializer: Serializer) {
        serializer.writeString(fullName)
        serializer.writeString(phone)
        serializer.writeString(avatarUrl)
    }

    companion object {

        @JvmField
        val CREATOR = object : Serializer.Creator<VkFastLoginNoNeedDataUserInfo> {

            // Each readString call consumes the next string written by serializeTo, so swapping
            // these arguments would put a value in the wrong field.
            override fun createFromSerializer(serializer: Serializer): VkFastLoginNoNeedDataUserInfo {
                return VkFastLoginNoNeedDataUserInfo(
                    fullName = serializer.readString(),
                    phone = serializer.readString(),
                    avatarUrl = serializer.readString()
                )
            }

            override fun newArray(size: Int): Array<VkFastLoginNoNeedDataUserInfo?> {
                return arrayOfNulls(size)
            }
        }
    }
}
