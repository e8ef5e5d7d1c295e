package com.vk.api.generated.superApp.dto

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class SuperAppUniversalWidgetAnimationBlockDto(
    @SerializedName("url")
    val url: String,
    @SerializedName("repeat_count")
    val repeatCount: Int? = null
) : Parcelable
