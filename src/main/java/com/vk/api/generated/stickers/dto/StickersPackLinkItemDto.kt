package com.vk.api.generated.stickers.dto

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * @param isVmoji - Flag if pack is vmoji
 * @param background - Background value
 */
@Parcelize
data class StickersPackLinkItemDto(
    @SerializedName("is_vmoji")
    val isVmoji: Boolean,
    @SerializedName("background")
    val background: String? = null
) : Parcelable
