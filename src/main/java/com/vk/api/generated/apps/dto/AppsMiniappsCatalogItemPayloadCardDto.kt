package com.vk.api.generated.apps.dto

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.vk.api.generated.base.dto.BaseImageDto
import kotlinx.parcelize.Parcelize

@Parcelize
data class AppsMiniappsCatalogItemPayloadCardDto(
    @SerializedName("app")
    val app: AppsMiniappsCatalogAppDto,
    @SerializedName("background_image")
    val backgroundImage: BackgroundImageDto,
    @SerializedName("background_color")
    val backgroundColor: List<String>,
    @SerializedName("title")
    val title: AppsMiniappsCatalogItemTextDto? = null,
    @SerializedName("subtitle")
    val subtitle: AppsMiniappsCatalogItemTextDto? = null,
    @SerializedName("panel")
    val panel: AppsMiniappsCatalogItemPayloadCardPanelDto? = null
) : Parcelable {
    @Parcelize
    data class BackgroundImageDto(
        @SerializedName("items")
        val items: List<BaseImageDto>? = null
    ) : Parcelable
}
