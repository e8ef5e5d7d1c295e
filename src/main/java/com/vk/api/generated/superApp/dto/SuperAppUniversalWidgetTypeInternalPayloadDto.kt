/*
 * Holds one internal universal widget payload as Gson reads it from JSON names and as a Parcelable
 * for passing through Android parcels. Only rootStyle is declared non-null; every other property
 * is nullable and defaults to null in the Kotlin constructor.
 */
package com.vk.api.generated.superApp.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Parcelize writes and reads every constructor property, so each property type must itself be
 * parcel-supported.
 */
@Parcelize
public data class SuperAppUniversalWidgetTypeInternalPayloadDto(
    @SerializedName("root_style")
    public val rootStyle: SuperAppUniversalWidgetTypeInternalRootStyleDto,
    @SerializedName("header_icon")
    public val headerIcon: List<SuperAppUniversalWidgetImageItemDto>? = null,
    @SerializedName("additional_header_icon")
    public val additionalHeaderIcon: SuperAppUniversalWidgetAdditionalHeaderIconDto? = null,
    @SerializedName("header_right_type")
    public val headerRightType: SuperAppUniversalWidgetHeaderRightTypeDto? = null,
    @SerializedName("title")
    public val title: SuperAppUniversalWidgetTextBlockDto? = null,
    @SerializedName("subtitle")
    public val subtitle: SuperAppUniversalWidgetTextBlockDto? = null,
    @SerializedName("action")
    public val action: SuperAppUniversalWidgetActionDto? = null,
    @SerializedName("updated_time")
    public val updatedTime: SuperAppUniversalWidgetUpdatedTimeDto? = null,
    @SerializedName("weight")
    public val weight: Float? = null,
    @SerializedName("type")
    public val type: TypeDto? = null,
    @SerializedName("state")
    public val state: String? = null,
    @SerializedName("track_code")
    public val trackCode: String? = null,
    @SerializedName("accessibility")
    public val accessibility: SuperAppAccessibilityDto? = null,
) : Parcelable {
    /**
     * The value string repeats the serialized name, giving code the raw wire string without
     * reading the annotation.
     */
    @Parcelize
    public enum class TypeDto(
        public val `value`: String,
    ) : Parcelable {
        /**
         * Gson matches the JSON string to this constant; any other string yields a null type.
         */
        @SerializedName("universal_internal")
        UNIVERSAL_INTERNAL("universal_internal"),
    }
}
