/*
 * Carries an app identifier and an optional webview URL; Gson reads them from the "app_id" and
 * "webview_url" keys.
 */
package com.vk.api.generated.exploreWidgets.dto

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class ExploreWidgetsBaseAppLaunchParamsDto(
    @SerializedName("app_id")
    val appId: Int,
    @SerializedName("webview_url")
    val webviewUrl: String? = null
) : Parcelable
