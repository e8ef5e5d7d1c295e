/*
 * Holds a silent token, its UUID and a list of provider info as ask-password data. serializeTo
 * writes these three values in a fixed order, and CREATOR reads them back in that same order to
 * rebuild the object.
 */
package com.vk.auth.ui.password.askpassword

import com.vk.core.serialize.Serializer
import com.vk.silentauth.SilentTokenProviderInfo

class VkExtendSilentTokenData(
    val silentToken: String,
    val silentTokenUuid: String,
    val silentTokenProviderInfoItems: List<SilentTokenProviderInfo> = emptyList()
) : VkAskPasswordData() {

    override fun serializeTo(s: Serializer) {
        s.writeString(silentToken)
        s.writeString(silentTokenUuid)
        s.writeParcelableList(silentTokenProviderInfoItems)
    }

    companion object {

        @JvmField
        val CREATOR: Serializer.Creator<VkExtendSilentTokenData> = object : Serializer.Creator<VkExtendSilentTokenData> {

            override

                    fun newArray(size: Int): Array<VkExtendSilentTokenData?> {
                return arrayOfNulls(size)
            }

            override

                    // Reads the values in the order serializeTo writes them; if either string
                    // comes back null, the !! throws.
                    fun createFromSerializer(s: Serializer): VkExtendSilentTokenData {
                return VkExtendSilentTokenData(
                    s.readString()!!,
                    s.readString()!!,
                    s.readParcelableList(SilentTokenProviderInfo::class.java.classLoader)
                )
            }
        }
    }
}
