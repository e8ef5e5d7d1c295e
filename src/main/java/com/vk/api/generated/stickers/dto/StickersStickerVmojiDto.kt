package com.vk.api.generated.stickers.dto

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * @param characterId - Character id
 */
@Parcelize
data class StickersStickerVmojiDto(
    @SerializedName("character_id")
    val characterId: String
) : Parcelable
