/*
 * Holds the payload of a table widget in the form Gson maps from JSON: each SerializedName key
 * ties a snake_case JSON field to its camelCase property, and Parcelize lets the object be written
 * to and read from an Android Parcel. Only rootStyle has no default; every other constructor
 * parameter defaults to null.
 */
package com.vk.api.generated.superApp.dto

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * items nests cell payloads two levels deep, as an outer list of inner lists, and null means the
 * field was absent.
 */
@Parcelize
data class SuperAppUniversalWidgetTypeTablePayloadDto(
    @SerializedName("root_style")
    val rootStyle: SuperAppUniversalWidgetTypeTableRootStyleDto,
    @SerializedName("items")
    val items: List<List<SuperAppUniversalWidgetTypeTableCellPayloadDto>>? = null,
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
    val headerIcon: List<SuperAppUniversalWidgetImageItemDto>? = null
) : Parcelable {
    /**
     * Has a single constant whose value string matches its SerializedName key.
     */
    @Parcelize
    enum class TypeDto(val value: String) : Parcelable {
        /**
         * Gson matches this annotation's string, not the constant's name, when reading the JSON
         * value.
         */
        @SerializedName("universal_table")
        UNIVERSAL_TABLE("universal_table")
    }
}
