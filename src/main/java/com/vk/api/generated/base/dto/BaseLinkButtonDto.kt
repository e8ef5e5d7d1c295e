package com.vk.api.generated.base.dto

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class BaseLinkButtonDto(
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("url")
    val url: String? = null
) : Parcelable
