package com.vk.api.generated.superApp.dto

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * @param title - Title
 * @param appId - App id
 * @param webviewUrl - Webview url
 * @param timelineDynamic - Timeline dynamic
 * @param totalIncrease - Total increase
 * @param totalIncreaseLabel - Total increase label
 * @param localIncrease - Local increase
 * @param localIncreaseLabel - Local increase label
 * @param trackCode - Track code
 * @param accessibility - Accessibility
 * @param additionalHeaderIcon - Additional header icon
 * @param headerRightType - Header right type
 * @param weight - Weight
 * @param type - Type
 */
@Parcelize
data class SuperAppWidgetCovidDynamicDto(
    @SerializedName("title")
    val title: String,
    @SerializedName("app_id")
    val appId: Int? = null,
    @SerializedName("webview_url")
    val webviewUrl: String? = null,
    @SerializedName("timeline_dynamic")
    val timelineDynamic: List<Float>? = null,
    @SerializedName("total_increase")
    val totalIncrease: Int? = null,
    @SerializedName("total_increase_label")
    val totalIncreaseLabel: String? = null,
    @SerializedName("local_increase")
    val localIncrease: Int? = null,
    @SerializedName("local_increase_label")
    val localIncreaseLabel: String? = null,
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
    val type: SuperAppWidgetPayloadTypesDto? = null,
) : Parcelable
