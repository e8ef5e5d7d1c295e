/*
 * Holds the payload of a placeholder-type universal widget as a data class that Gson fills from
 * snake_case JSON keys and that Parcelize lets pass through a Parcel. Only rootStyle and title are
 * constructor parameters without defaults; every other field is nullable and defaults to null when
 * the caller omits it.
 */
package com.vk.api.generated.superApp.dto

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the Parcel write and read code from the primary constructor's properties, so
 * any new property must be of a type Parcelize can handle.
 */
@Parcelize
public data class SuperAppUniversalWidgetTypePlaceholderPayloadDto(
    @SerializedName("root_style")
    public val rootStyle: SuperAppUniversalWidgetTypePlaceholderRootStyleDto,
    @SerializedName("title")
    public val title: SuperAppUniversalWidgetTextBlockDto,
    @SerializedName("button")
    public val button: SuperAppUniversalWidgetButtonDto? = null,
    @SerializedName("action")
    public val action: SuperAppUniversalWidgetActionDto? = null,
    @SerializedName("footer")
    public val footer: SuperAppUniversalWidgetFooterDto? = null,
    @SerializedName("updated_time")
    public val updatedTime: SuperAppUniversalWidgetUpdatedTimeDto? = null,
    @SerializedName("track_code")
    public val trackCode: String? = null,
    @SerializedName("accessibility")
    public val accessibility: SuperAppAccessibilityDto? = null,
    @SerializedName("weight")
    public val weight: Float? = null,
    @SerializedName("type")
    public val type: TypeDto? = null,
    @SerializedName("state")
    public val state: String? = null,
    @SerializedName("header_title")
    public val headerTitle: String? = null,
    @SerializedName("additional_header")
    public val additionalHeader: String? = null,
    @SerializedName("additional_header_icon")
    public val additionalHeaderIcon: SuperAppUniversalWidgetAdditionalHeaderIconDto? = null,
    @SerializedName("header_right_type")
    public val headerRightType: SuperAppUniversalWidgetHeaderRightTypeDto? = null,
    @SerializedName("header_icon")
    public val headerIcon: List<SuperAppUniversalWidgetImageItemDto>? = null
) : Parcelable {
    // This enum is also Parcelized, so the payload can carry its type through a Parcel.
    @Parcelize
    public enum class TypeDto(
        public val `value`: String
    ) : Parcelable {
        /**
         * Gson matches the JSON string to this constant through the annotation, not through value.
         * An unrecognised string leaves type null.
         */
        @SerializedName("universal_placeholder")
        UNIVERSAL_PLACEHOLDER("universal_placeholder"),
    }
}
