package com.vk.api.generated.apps.dto

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class AppsGetResponseDto(
    @SerializedName("items")
    val items: List<AppsAppDto>,
    @SerializedName("count")
    val count: Int? = null
) : Parcelable
