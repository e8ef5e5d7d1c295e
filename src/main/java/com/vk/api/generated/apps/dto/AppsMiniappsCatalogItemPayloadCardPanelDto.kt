package com.vk.api.generated.apps.dto

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class AppsMiniappsCatalogItemPayloadCardPanelDto(
    @SerializedName("title")
    val title: AppsMiniappsCatalogItemTextDto? = null,
    @SerializedName("subtitle")
    val subtitle: AppsMiniappsCatalogItemTextDto? = null,
    @SerializedName("background_color")
    val backgroundColor: List<String>,
    @SerializedName("arrow_color")
    val arrowColor: List<String>? = null
) : Parcelable
