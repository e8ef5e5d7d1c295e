/*
 * Holds one games widget payload read from JSON, with each key bound to a property through
 * SerializedName, while Parcelize generates the Parcelable code so the instance can be passed
 * between Android components.
 */
package com.vk.api.generated.superApp.dto

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Parcelize writes every constructor property to the Parcel, so each nested DTO type used here
 * must itself be a type Parcelize can write.
 */
@Parcelize
public data class SuperAppWidgetGamesDto(
    @SerializedName("title")
    public val title: String,
    @SerializedName("link")
    public val link: String? = null,
    @SerializedName("items")
    public val items: List<SuperAppAppListItemDto>? = null,
    @SerializedName("track_code")
    public val trackCode: String? = null,
    @SerializedName("accessibility")
    public val accessibility: SuperAppAccessibilityDto? = null,
    @SerializedName("additional_header_icon")
    public val additionalHeaderIcon: SuperAppUniversalWidgetAdditionalHeaderIconDto? = null,
    @SerializedName("header_right_type")
    public val headerRightType: SuperAppUniversalWidgetHeaderRightTypeDto? = null,
    @SerializedName("weight")
    public val weight: Float? = null,
    @SerializedName("type")
    public val type: SuperAppWidgetPayloadTypesDto? = null
) : Parcelable
