package com.vk.api.generated.superApp.dto

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class SuperAppUniversalWidgetUserStackBasePayloadDto(
    @SerializedName("items")
    val items: List<SuperAppUniversalWidgetImageBlockDto>,
    @SerializedName("count")
    val count: Int? = null,
    @SerializedName("description")
    val description: String? = null
) : Parcelable
