package com.vk.api.generated.apps.dto

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class AppsGetEmbeddedUrlResponseDto(
    @SerializedName("view_url")
    val viewUrl: String,
    @SerializedName("original_url")
    val originalUrl: String
) : Parcelable
