package com.vk.api.generated.apps.dto

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class AppsCatalogListDto(
    @SerializedName("count")
    val count: Int,
    @SerializedName("items")
    val items: List<AppsAppDto>
) : Parcelable
