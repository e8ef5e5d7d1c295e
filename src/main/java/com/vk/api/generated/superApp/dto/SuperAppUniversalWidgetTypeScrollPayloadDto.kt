/*
 * Holds the payload of a scroll-type universal widget, read from and written to JSON by Gson under
 * the snake_case keys given in each @SerializedName, and made Parcelable through @Parcelize so it
 * can travel between Android components in a Bundle or Intent. The payload carries a root style, a
 * list of scroll items, an action, a footer, header texts and icons, and tracking and
 * accessibility data. Only rootStyle lacks a default, so code constructing the class must pass it,
 * while every other field falls back to null when omitted.
 */
package com.vk.api.generated.superApp.dto

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Тип: scroll
 *
 * @param type Фиксированное значение: universal_scroll
 * @param state Состояние элемента
 * @param headerTitle Заголовок набора
 * @param additionalHeader Дополнительный текст заголовка
 */
@Parcelize
data class SuperAppUniversalWidgetTypeScrollPayloadDto(
    @SerializedName("root_style")
    val rootStyle: SuperAppUniversalWidgetTypeScrollRootStyleDto,
    @SerializedName("items")
    val items: List<SuperAppUniversalWidgetTypeScrollItemPayloadDto>? = null,
    @SerializedName("action")
    val action: SuperAppUniversalWidgetActionDto? = null,
    @SerializedName("footer")
    val footer: SuperAppUniversalWidgetFooterDto? = null,
    @SerializedName("updated_time")
    val updatedTime: SuperAppUniversalWidgetUpdatedTimeDto? = null,
    @SerializedName("weight")
    val weight: Float? = null,
    @SerializedName("type")
    val type: TypeDto? = null,
    @SerializedName("state")
    val state: String? = null,
    @SerializedName("track_code")
    val trackCode: String? = null,
    @SerializedName("accessibility")
    val accessibility: SuperAppAccessibilityDto? = null,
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
    /**
     * Фиксированное значение: universal_scroll
     *
     * Values: UNIVERSAL_SCROLL
     */
    @Parcelize
    enum class TypeDto(val value: String) : Parcelable {
        /**
         * Gson reads and writes this constant as the JSON string universal_scroll rather than the
         * constant's name, and value carries the same string for code.
         */
        @SerializedName("universal_scroll")
        UNIVERSAL_SCROLL("universal_scroll");

    }
}
