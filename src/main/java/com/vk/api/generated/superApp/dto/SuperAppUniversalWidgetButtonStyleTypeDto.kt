package com.vk.api.generated.superApp.dto

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
enum class SuperAppUniversalWidgetButtonStyleTypeDto(
    val value: String
) : Parcelable {
    @SerializedName("outline")
    OUTLINE("outline"),
    @SerializedName("tertiary")
    TERTIARY("tertiary"),
    @SerializedName("primary")
    PRIMARY("primary"),
    @SerializedName("secondary")
    SECONDARY("secondary");
}
