/*
 * Holds the data for a widget that lists events: Gson fills each property from the JSON key named
 * in its @SerializedName, and @Parcelize generates the Parcelable code so the object can be passed
 * between Android components.
 */
package com.vk.api.generated.superApp.dto

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Only title lacks a default, so a Kotlin caller must supply it while every other field is left
 * null when omitted; items holds the per-event entries.
 */
@Parcelize
data class SuperAppWidgetAfishaDto(
    @SerializedName("title")
    val title: String,

    @SerializedName("app_id")
    val appId: Int? = null,

    @SerializedName("webview_url")
    val webviewUrl: String? = null,

    @SerializedName("items")
    val items: List<SuperAppWidgetAfishaEventDto>? = null,

    @SerializedName("footer_text")
    val footerText: SuperAppWidgetAfishaFooterTextDto? = null,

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
