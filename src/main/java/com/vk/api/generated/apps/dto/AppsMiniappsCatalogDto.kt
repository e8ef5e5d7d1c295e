package com.vk.api.generated.apps.dto

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class AppsMiniappsCatalogDto(
    @SerializedName("count")
    val count: Int,
    @SerializedName("apps")
    val apps: List<AppsAppDto>,
    @SerializedName("items")
    val items: List<AppsMiniappsCatalogItemDto>
) : Parcelable
