/*
 * Holds the payload of a counter-style universal widget, with JSON keys mapped to properties by
 * Gson's SerializedName and Android Parcel support generated by Parcelize. Only rootStyle has no
 * default, so Kotlin callers must always pass it; every other part is optional and defaults to
 * null.
 */
package com.vk.api.generated.superApp.dto

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Parcelize builds the parcel code from the primary constructor properties, so any property added
 * there must have a type Parcelize can write.
 */
@Parcelize
public data class SuperAppUniversalWidgetTypeCounterPayloadDto(
    @SerializedName("root_style")
    public val rootStyle: SuperAppUniversalWidgetTypeCounterRootStyleDto,
    @SerializedName("items")
    public val items: List<SuperAppUniversalWidgetTypeCounterItemDto>? = null,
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
    public val headerIcon: List<SuperAppUniversalWidgetImageItemDto>? = null,
) : Parcelable {
  // The value field repeats each constant's serialized string, so code can read the wire name
  // without reading the annotation.
  @Parcelize
  public enum class TypeDto(
    public val `value`: String,
  ) : Parcelable {
    /**
     * Gson maps the JSON string "universal_counter" to this constant; with Gson's enum adapter,
     * any other string becomes null.
     */
    @SerializedName("universal_counter")
    UNIVERSAL_COUNTER("universal_counter"),
  }
}
