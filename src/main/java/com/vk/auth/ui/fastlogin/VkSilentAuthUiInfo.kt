/*
 * Holds one silent-auth account with optional display overrides, a selection border colour and an
 * optional bottom icon, and writes and reads them through the stream serializer. Display getters
 * prefer the modified user's values and fall back to the silent-auth info, so overrides show
 * without changing the account data.
 */
package com.vk.auth.ui.fastlogin

import android.graphics.Bitmap
import androidx.annotation.ColorInt
import com.vk.auth.main.VkFastLoginModifiedUser
import com.vk.core.serialize.Serializer
import com.vk.silentauth.SilentAuthInfo
import kotlin.jvm.JvmField

data class VkSilentAuthUiInfo(
    val silentAuthInfo: SilentAuthInfo,
    val modifiedUser: VkFastLoginModifiedUser?,
    @ColorInt val borderSelectionColor: Int,
    val bottomIcon: Bitmap?
) : Serializer.StreamParcelableAdapter() {

    /**
     * Each field falls back on its own: an override holding only a first name still takes the last
     * name and avatar from silentAuthInfo.
     */
    val avatarUrl: String?
        get() = modifiedUser?.modifyInfo?.avatarUrl ?: silentAuthInfo.photo200
    val firstName: String
        get() = modifiedUser?.modifyInfo?.firstName ?: silentAuthInfo.firstName
    val lastName: String
        get() = modifiedUser?.modifyInfo?.lastName ?: silentAuthInfo.lastName
    val fullName: String
        get() {
            val firstName = firstName
            val lastName = lastName
            // A blank last name yields just the first name: first name Ann with last name " "
            // gives "Ann", not "Ann  ".
            return if (lastName.isNotBlank()) "$firstName $lastName" else firstName
        }
    val phone: String?
        get() = silentAuthInfo.phone

    /**
     * Write order must match the read order in CREATOR: info, modified user, colour, icon.
     */
    override fun serializeTo(s: Serializer) = with(s) {
        writeParcelable(silentAuthInfo)
        writeParcelable(modifiedUser)
        writeInt(borderSelectionColor)
        writeParcelable(bottomIcon)
    }

    companion object {
        @JvmField
        val CREATOR = object : Serializer.Creator<VkSilentAuthUiInfo> {
            override fun createFromSerializer(s: Serializer): VkSilentAuthUiInfo? = with(s) {
                VkSilentAuthUiInfo(
                    silentAuthInfo = readParcelable<SilentAuthInfo>(SilentAuthInfo::class.java.classLoader)!!,
                    modifiedUser = readParcelable(VkFastLoginModifiedUser::class.java.classLoader),
                    borderSelectionColor = readInt(),
                    bottomIcon = readParcelable(Bitmap::class.java.classLoader)
                )
            }

            override fun newArray(size: Int): Array<VkSilentAuthUiInfo?> = arrayOfNulls(size)
        }
    }

}
