/*
 * Carries the data for a step-counting widget, including step and distance figures with display
 * text, leaderboard, sync settings and header decoration. Gson fills the properties from the
 * snake_case JSON keys named in each @SerializedName, and Parcelize lets the object travel in
 * Intents or Bundles. Only title is required, and every other property defaults to null.
 */
package com.vk.api.generated.superApp.dto

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.vk.api.generated.vkRun.dto.VkRunBackgroundSyncConfigDto
import com.vk.api.generated.vkRun.dto.VkRunLeaderboardDto
import kotlinx.parcelize.Parcelize

/**
 * Parcelize writes and reads only the primary-constructor properties, in declaration order, so
 * each nested DTO type must itself be parcelable. A property declared in the class body would be
 * dropped.
 */
@Parcelize
public data class SuperAppWidgetVkRunDto(
    @SerializedName("title")
    val title: String,
    @SerializedName("header_icon")
    val headerIcon: List<SuperAppUniversalWidgetImageItemDto>? = null,
    @SerializedName("app_id")
    val appId: Int? = null,
    @SerializedName("step_count")
    val stepCount: Int? = null,
    @SerializedName("step_count_text")
    val stepCountText: String? = null,
    @SerializedName("km_count")
    val kmCount: Float? = null,
    @SerializedName("km_count_text")
    val kmCountText: String? = null,
    @SerializedName("leaderboard")
    val leaderboard: VkRunLeaderboardDto? = null,
    @SerializedName("background_sync_config")
    val backgroundSyncConfig: VkRunBackgroundSyncConfigDto? = null,
    @SerializedName("extra")
    val extra: SuperAppWidgetVkRunExtraDto? = null,
    @SerializedName("new_user_content")
    val newUserContent: SuperAppWidgetVkRunNewUserContentDto? = null,
    @SerializedName("track_code")
    val trackCode: String? = null,
    @SerializedName("webview_url")
    val webviewUrl: String? = null,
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
