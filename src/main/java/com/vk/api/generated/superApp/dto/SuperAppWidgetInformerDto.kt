/*
 * Holds one informer widget's payload, with each property read from and written to the JSON key
 * named in its SerializedName annotation, and is Parcelable so it can be passed between Android
 * components. Only mainText has no default, so a value built in code needs just that text and
 * leaves every other property null.
 */
package com.vk.api.generated.superApp.dto

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the parcel code from the constructor properties, so nested DTO types must
 * themselves be parcelable.
 */
@Parcelize
data class SuperAppWidgetInformerDto(
    @SerializedName("main_text")
    val mainText: String,
    @SerializedName("header_icon")
    val headerIcon: List<SuperAppUniversalWidgetImageItemDto>? = null,
    @SerializedName("additional_text")
    val additionalText: String? = null,
    @SerializedName("app_id")
    val appId: Int? = null,
    @SerializedName("webview_url")
    val webviewUrl: String? = null,
    @SerializedName("link")
    val link: String? = null,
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
) : Parcelable
