package com.vk.api.generated.superApp.dto

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class SuperAppUniversalWidgetUpdatedTimeDto(
    @SerializedName("show")
    val isShow: Boolean,
    @SerializedName("updated_at")
    val updatedAt: String? = null
) : Parcelable
