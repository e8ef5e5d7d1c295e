package com.vk.api.generated.superApp.dto

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
enum class SuperAppUniversalWidgetPermissionsDto(
    val value: String
) : Parcelable {
    @SerializedName("geo")
    GEO("geo");
}
