package com.vk.api.generated.apps.dto

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.vk.api.generated.base.dto.BaseImageDto
import kotlinx.parcelize.Parcelize

@Parcelize
data class AppsMiniappsCatalogItemPayloadListDto(
    @SerializedName("items")
    val items: List<ItemDto>
) : Parcelable {
    @Parcelize
    data class ItemDto(
        @SerializedName("title")
        val title: String,
        @SerializedName("section_id")
        val sectionId: String,
        @SerializedName("logo")
        val logo: LogoDto? = null
    ) : Parcelable

    @Parcelize
    data class LogoDto(
        @SerializedName("items")
        val items: List<BaseImageDto>? = null
    ) : Parcelable
}
