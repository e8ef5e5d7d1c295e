package com.vk.api.generated.superApp.dto

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
enum class SuperAppUniversalWidgetAlignDto(
    val value: String
) : Parcelable {
    @SerializedName("left")
    LEFT("left"),
    @SerializedName("center")
    CENTER("center"),
    @SerializedName("right")
    RIGHT("right");
}
