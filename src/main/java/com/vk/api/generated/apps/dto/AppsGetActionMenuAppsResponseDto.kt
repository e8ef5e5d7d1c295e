package com.vk.api.generated.apps.dto

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class AppsGetActionMenuAppsResponseDto(
    @SerializedName("items")
    val items: List<ItemDto>,
    @SerializedName("title")
    val title: String? = null
) : Parcelable {
    @Parcelize
    data class ItemDto(
        @SerializedName("app")
        val app: AppsAppDto
    ) : Parcelable
}
