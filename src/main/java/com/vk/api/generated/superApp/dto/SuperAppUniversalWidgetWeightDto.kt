package com.vk.api.generated.superApp.dto

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
enum class SuperAppUniversalWidgetWeightDto(
    val value: String
) : Parcelable {
    @SerializedName("light")
    LIGHT("light"),
    @SerializedName("regular")
    REGULAR("regular"),
    @SerializedName("medium")
    MEDIUM("medium");
}
