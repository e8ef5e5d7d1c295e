package com.vk.api.generated.superApp.dto

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.vk.api.generated.exploreWidgets.dto.ExploreWidgetsBaseActionDto
import kotlinx.parcelize.Parcelize

/**
 * @param icon - Иконки
 * @param title - Заголовок
 * @param subtitle - Подзаголовок
 * @param closable - Можно закрыть
 */
@Parcelize
data class SuperAppWidgetOnboardingPanelDto(
    @SerializedName("icon")
    val icon: List<SuperAppUniversalWidgetImageItemDto>,
    @SerializedName("title")
    val title: String,
    @SerializedName("subtitle")
    val subtitle: String,
    @SerializedName("closable")
    val closable: Boolean,
    @SerializedName("track_code")
    val trackCode: String,
    @SerializedName("action")
    val action: ExploreWidgetsBaseActionDto? = null,
    @SerializedName("accessibility")
    val accessibility: SuperAppAccessibilityDto? = null,
    @SerializedName("additional_header_icon")
    val additionalHeaderIcon: SuperAppUniversalWidgetAdditionalHeaderIconDto? = null,
    @SerializedName("header_right_type")
    val headerRightType: SuperAppUniversalWidgetHeaderRightTypeDto? = null,
    @SerializedName("weight")
    val weight: Float? = null,
    @SerializedName("type")
    val type: SuperAppWidgetPayloadTypesDto? = null
) : Parcelable
