/*
 * Describes the payload of a universal card widget, read from and written to JSON by Gson through
 * the names in each SerializedName annotation, and passed between Android components as a
 * Parcelable generated by Parcelize. Only rootStyle has no default value, so a caller building the
 * object in code must supply it, while every other field falls back to null when omitted.
 */
package com.vk.api.generated.superApp.dto

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * @param trackCode - track_code виджета
 * @param weight - Вес виджета
 * @param headerTitle - Заголовок виджета
 */
@Parcelize
data class SuperAppUniversalWidgetTypeCardPayloadDto(
    @SerializedName("root_style")
    val rootStyle: SuperAppUniversalWidgetTypeCardRootStyleDto,
    @SerializedName("image")
    val image: SuperAppUniversalWidgetImageBlockDto? = null,
    @SerializedName("animation")
    val animation: SuperAppUniversalWidgetAnimationBlockDto? = null,
    @SerializedName("title")
    val title: SuperAppUniversalWidgetTextBlockDto? = null,
    @SerializedName("subtitle")
    val subtitle: SuperAppUniversalWidgetTextBlockDto? = null,
    @SerializedName("second_subtitle")
    val secondSubtitle: SuperAppUniversalWidgetTextBlockDto? = null,
    @SerializedName("action")
    val action: SuperAppUniversalWidgetActionDto? = null,
    @SerializedName("footer")
    val footer: SuperAppUniversalWidgetFooterDto? = null,
    @SerializedName("updated_time")
    val updatedTime: SuperAppUniversalWidgetUpdatedTimeDto? = null,
    @SerializedName("track_code")
    val trackCode: String? = null,
    @SerializedName("accessibility")
    val accessibility: SuperAppAccessibilityDto? = null,
    @SerializedName("weight")
    val weight: Float? = null,
    @SerializedName("type")
    val type: SuperAppUniversalWidgetTypeCardPayloadDto.TypeDto? = null,
    @SerializedName("state")
    val state: String? = null,
    @SerializedName("header_title")
    val headerTitle: String? = null,
    @SerializedName("additional_header")
    val additionalHeader: String? = null,
    @SerializedName("additional_header_icon")
    val additionalHeaderIcon: SuperAppUniversalWidgetAdditionalHeaderIconDto? = null,
    @SerializedName("header_right_type")
    val headerRightType: SuperAppUniversalWidgetHeaderRightTypeDto? = null,
    @SerializedName("header_icon")
    val headerIcon: List<SuperAppUniversalWidgetImageItemDto>? = null
) : Parcelable {
    // Parcelize is applied to the enum as well so that a nested TypeDto value can be written into
    // the parcel along with the rest of the payload.
    @Parcelize
    enum class TypeDto(
        val value: String
    ) : Parcelable {
        /**
         * Gson matches the JSON string to this constant by the annotation, so the value field only
         * repeats that string for code that needs it directly.
         */
        @SerializedName("universal_card")
        UNIVERSAL_CARD("universal_card"),
    }
}
