/*
 * Holds a customizable menu widget's payload, filled by Gson from the JSON keys named in each
 * SerializedName. Every field is nullable and defaults to null, so any key missing from the JSON
 * leaves its field null.
 */
package com.vk.api.generated.superApp.dto

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the Parcelable code, so this widget can be passed between Android
 * components; every field type must be parcelable.
 */
@Parcelize
data class SuperAppCustomizableMenuWidgetDto(

    @SerializedName("count")
    val count: Int? = null,

    @SerializedName("items")
    val items: List<SuperAppCustomMenuItemDto>? = null,

    @SerializedName("show_more_has_dot")
    val showMoreHasDot: Boolean? = null,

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
