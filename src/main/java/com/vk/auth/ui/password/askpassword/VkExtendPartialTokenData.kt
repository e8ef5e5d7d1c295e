/*
 * Ask-password data for extending a partial token. It holds the partial token, an extend hash and
 * an app id. They are serialized in that order, as two strings followed by an int.
 */
package com.vk.auth.ui.password.askpassword

import com.vk.core.serialize.Serializer

class VkExtendPartialTokenData(
    val partialToken: String,
    val extendHash: String,
    val appId: Int
) : VkAskPasswordData() {
    override fun serializeTo(s: Serializer) {
        s.writeString(partialToken)
        s.writeString(extendHash)
        s.writeInt(appId)
    }

    companion object {
        @JvmField
        val CREATOR: Serializer.Creator<VkExtendPartialTokenData> = object : Serializer.Creator<VkExtendPartialTokenData> {
            // Reads the fields back in the order serializeTo writes them. Both strings must be
            // non-null in the stream, or the !! throws.
            override fun createFromSerializer(s: Serializer): VkExtendPartialTokenData = VkExtendPartialTokenData(
                partialToken = s.readString()!!,
                extendHash = s.readString()!!,
                appId = s.readInt()
            )

            override fun newArray(size: Int): Array<VkExtendPartialTokenData?> = arrayOfNulls(size)
        }
    }
}
