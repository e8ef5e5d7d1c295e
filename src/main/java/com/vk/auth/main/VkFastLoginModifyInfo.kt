package com.vk.auth.main

import android.graphics.Bitmap
import android.os.Bundle
import androidx.annotation.ColorInt
import com.vk.core.serialize.Serializer
import com.vk.core.util.Screen
import kotlin.jvm.JvmField

/**
 * Информация для модификации внешнего вида кнопки быстрого входа.
 *
 * @property id идентификатор.
 * @property firstName имя пользователя.
 * @property lastName фамилия пользователя.
 * @property avatarUrl url аватара.
 * @property borderColor цвет границы кнопки.
 * @property bottomIconBitmap иконка для отображения внизу кнопки быстрого входа.
 * @property extras дополнительные данные.
 */
class VkFastLoginModifyInfo private constructor(
    val id: String,
    val firstName: String,
    val lastName: String,
    val avatarUrl: String?,
    @ColorInt val borderColor: Int,
    val bottomIconBitmap: Bitmap,
    val extras: Bundle?
) : Serializer.StreamParcelableAdapter() {

    /**
     * The write order is fixed. createFromSerializer reads the fields back in exactly this
     * sequence, so any change must be made in both places.
     */
    override fun serializeTo(dest: Serializer) {
        dest.writeString(id)
        dest.writeString(firstName)
        dest.writeString(lastName)
        dest.writeString(avatarUrl)
        dest.writeInt(borderColor)
        dest.writeParcelable(bottomIconBitmap)
        dest.writeBundle(extras)
    }

    companion object {
        @JvmField
        val CREATOR = object : Serializer.Creator<VkFastLoginModifyInfo> {
            override fun newArray(size: Int): Array<VkFastLoginModifyInfo?> = arrayOfNulls(size)

            override fun createFromSerializer(s: Serializer): VkFastLoginModifyInfo? {
                return VkFastLoginModifyInfo(
                    id = s.readString()!!,
                    firstName = s.readString()!!,
                    lastName = s.readString()!!,
                    avatarUrl = s.readString(),
                    borderColor = s.readInt(),
                    bottomIconBitmap = s.readParcelable<Bitmap>()!!,
                    extras = s.readBundle(Bundle::class.java.classLoader)
                )
            }
        }

        /**
         * Создать для модификации кнопки быстрого входа.
         *
         * @param id идентификатор.
         * @param firstName имя пользователя.
         * @param lastName фамилия пользователя.
         * @param avatarUrl url аватара.
         * @param bottomIconBitmap иконка для отображения внизу кнопки быстрого входа, масштабируется до 24dp.
         * @param extras дополнительные данные.
         * @param borderColor цвет границы кнопки.
         */
        fun create(id: String, firstName: String, lastName: String, avatarUrl: String?, @ColorInt borderColor: Int, bottomIconBitmap: Bitmap, extras: Bundle?): VkFastLoginModifyInfo {
            // The icon is always stored at 24dp square, whatever its source size or aspect ratio.
            // For example, at a density factor of 3 this gives 72×72 px. Filtering is off, so
            // scaling uses nearest neighbour.
            val sizePx = Screen.dp(24)
            val iconResizedBitmap = Bitmap.createScaledBitmap(bottomIconBitmap, sizePx, sizePx, false)
            return VkFastLoginModifyInfo(id, firstName, lastName, avatarUrl, borderColor, iconResizedBitmap, extras)
        }
    }

}
