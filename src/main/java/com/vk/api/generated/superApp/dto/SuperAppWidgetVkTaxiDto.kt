/*
 * Holds a taxi widget read from JSON by Gson, with title, app id, webview URL and state declared
 * without defaults, while every other field is nullable and stays null when its key is absent;
 * Parcelable lets it be passed between Android components.
 */
package com.vk.api.generated.superApp.dto

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Parcelize builds the parcel read and write code from the constructor properties.
 */
@Parcelize
data class SuperAppWidgetVkTaxiDto(
    @SerializedName("title")
    val title: String,
    @SerializedName("app_id")
    val appId: Int,
    @SerializedName("webview_url")
    val webviewUrl: String,
    @SerializedName("state")
    val state: StateDto,
    @SerializedName("header_icon")
    val headerIcon: List<SuperAppUniversalWidgetImageItemDto>? = null,
    @SerializedName("queue")
    val queue: String? = null,
    @SerializedName("payload")
    val payload: SuperAppWidgetVkTaxiStateDto? = null,
    @SerializedName("track_code")
    val trackCode: String? = null,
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
) : Parcelable {
    /**
     * Gson picks a constant by its SerializedName string, and value repeats that string, so the
     * two must change together.
     */
    @Parcelize
    enum class StateDto(val value: String) : Parcelable {
        @SerializedName("request_geo")
        REQUEST_GEO("request_geo"),

        @SerializedName("rides_suggestion")
        RIDES_SUGGESTION("rides_suggestion"),

        @SerializedName("order_status")
        ORDER_STATUS("order_status")
    }
}
