package com.vk.api.generated.apps.dto

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.vk.api.generated.exploreWidgets.dto.ExploreWidgetsBaseFooterDto
import kotlinx.parcelize.Parcelize

@Parcelize
data class AppsMiniappsCatalogItemDto(
    @SerializedName("id")
    val id: Int,
    @SerializedName("trackcode")
    val trackcode: String? = null,
    @SerializedName("header")
    val header: AppsMiniappsCatalogItemHeaderDto? = null,
    @SerializedName("footer")
    val footer: ExploreWidgetsBaseFooterDto? = null,
    @SerializedName("payload")
    val payload: AppsMiniappsCatalogItemPayloadDto? = null
) : Parcelable
