package com.vk.api.generated.apps.dto

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.vk.api.generated.exploreWidgets.dto.ExploreWidgetsBaseButtonDto
import com.vk.api.generated.superApp.dto.SuperAppUniversalWidgetTextBlockDto
import kotlinx.parcelize.Parcelize

@Parcelize
data class AppsMiniappsCatalogItemHeaderDto(
    @SerializedName("title")
    val title: SuperAppUniversalWidgetTextBlockDto? = null,
    @SerializedName("subtitle")
    val subtitle: SuperAppUniversalWidgetTextBlockDto? = null,
    @SerializedName("button")
    val button: ExploreWidgetsBaseButtonDto? = null
) : Parcelable
