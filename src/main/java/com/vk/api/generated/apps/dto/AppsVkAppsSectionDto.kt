package com.vk.api.generated.apps.dto

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class AppsVkAppsSectionDto(
    @SerializedName("id")
    val id: String,
    @SerializedName("title")
    val title: String,
    @SerializedName("count")
    val count: Int,
    @SerializedName("items")
    val items: List<AppsAppDto>,
    @SerializedName("view_type")
    val viewType: AppsVkAppsSectionViewTypeDto? = null
) : Parcelable
