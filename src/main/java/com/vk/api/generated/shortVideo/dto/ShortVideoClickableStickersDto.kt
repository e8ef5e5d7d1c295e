/*
 * Carries a list of clickable stickers alongside an original height and width, read by Gson from
 * JSON and parcelable so it can pass between Android components.
 */
package com.vk.api.generated.shortVideo.dto

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

@Parcelize
data class ShortVideoClickableStickersDto(
    @SerializedName("clickable_stickers")
    val clickableStickers: List<ShortVideoClickableStickerDto>,
    @SerializedName("original_height")
    val originalHeight: Int,
    @SerializedName("original_width")
    val originalWidth: Int
) : Parcelable
