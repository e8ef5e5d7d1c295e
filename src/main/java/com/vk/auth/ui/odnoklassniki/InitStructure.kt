/*
 * Carries a user name, an avatar URL, a service icon bitmap and a token through the Serializer
 * stream format.
 */
package com.vk.auth.ui.odnoklassniki

import android.graphics.Bitmap
import com.vk.core.serialize.Serializer

data class InitStructure(
    val userName: String,
    val avatarUrl: String,
    val serviceIcon: Bitmap,
    val supperAppToken: String
) : Serializer.StreamParcelableAdapter() {
    /**
     * The write order must match the read order in createFromSerializer.
     */
    override fun serializeTo(s: Serializer) {
        s.writeString(userName)
        s.writeString(avatarUrl)
        s.writeParcelable(serviceIcon)
        s.writeString(supperAppToken)
    }

    companion object {
        @JvmField
        val CREATOR = object : Serializer.Creator<InitStructure> {
            // Each read is asserted non-null, so a null or missing field throws instead of
            // building the object.
            override fun createFromSerializer(s: Serializer): InitStructure = InitStructure(
                userName = s.readString()!!,
                avatarUrl = s.readString()!!,
                serviceIcon = s.readParcelable<Bitmap>(Bitmap::class.java.classLoader)!!,
                supperAppToken = s.readString()!!
            )

            override fun newArray(size: Int): Array<InitStructure?> {
                return arrayOfNulls(size)
            }
        }
    }

}
