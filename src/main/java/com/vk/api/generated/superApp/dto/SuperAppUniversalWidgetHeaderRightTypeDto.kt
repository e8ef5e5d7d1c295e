package com.vk.api.generated.superApp.dto

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
enum class SuperAppUniversalWidgetHeaderRightTypeDto(
    val value: String
) : Parcelable {
    @SerializedName("more")
    MORE("more"),
    @SerializedName("chevron")
    CHEVRON("chevron");
}
