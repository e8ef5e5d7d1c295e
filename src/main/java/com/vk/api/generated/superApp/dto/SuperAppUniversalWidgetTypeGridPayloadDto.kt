/*
 * Describes the payload of a grid-type universal widget as a Gson-mapped, parcelable value: JSON
 * keys bind to properties through @SerializedName, and @Parcelize lets the whole object tree pass
 * between Android components.
 */
package com.vk.api.generated.superApp.dto

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Only rootStyle has no default, so Kotlin callers must always supply it; every other property may
 * be left out and then stays null. Parcelize writes each constructor property, so each nested DTO
 * type must be one that Parcelize can write.
 */
@Parcelize
public data class SuperAppUniversalWidgetTypeGridPayloadDto(
    @SerializedName("root_style")
    val rootStyle: SuperAppUniversalWidgetTypeGridRootStyleDto,
    @SerializedName("items")
    val items: List<SuperAppUniversalWidgetImageBlockDto>? = null,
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
    val type: TypeDto? = null,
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
    val headerIcon: List<SuperAppUniversalWidgetImageItemDto>? = null,
) : Parcelable {
    /**
     * Тип виджета
     *
     */
    @Parcelize
    public enum class TypeDto(
        public val value: String,
    ) : Parcelable {
        /**
         * Gson reads and writes this constant by the key in the annotation, while value keeps the
         * same string for code that needs the raw text, so the two strings must change together.
         */
        @SerializedName("universal_grid")
        UNIVERSAL_GRID("universal_grid"),
    }
}
