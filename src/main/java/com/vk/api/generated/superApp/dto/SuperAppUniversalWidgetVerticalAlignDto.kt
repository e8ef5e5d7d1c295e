package com.vk.api.generated.superApp.dto

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
enum class SuperAppUniversalWidgetVerticalAlignDto(
    val value: String
) : Parcelable {
    @SerializedName("top")
    TOP("top"),
    @SerializedName("center")
    CENTER("center"),
    @SerializedName("bottom")
    BOTTOM("bottom");
}
