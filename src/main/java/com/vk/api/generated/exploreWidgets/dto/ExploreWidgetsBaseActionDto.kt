package com.vk.api.generated.exploreWidgets.dto

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class ExploreWidgetsBaseActionDto(
    @SerializedName("type")
    val type: ExploreWidgetsBaseActionTypeDto,
    @SerializedName("url")
    val url: String? = null,
    @SerializedName("fallback_action")
    val fallbackAction: ExploreWidgetsBaseActionDto? = null,
    @SerializedName("app_launch_params")
    val appLaunchParams: AppLaunchParamsDto? = null,
    @SerializedName("section_id")
    val sectionId: String? = null,
    @SerializedName("deep_link")
    val deepLink: String? = null,
    @SerializedName("package_name")
    val packageName: String? = null,
    @SerializedName("needed_permissions")
    val neededPermissions: List<ExploreWidgetsPermissionsDto>? = null,
    @SerializedName("peer_id")
    val peerId: Int? = null,
    @SerializedName("message")
    val message: MessageDto? = null
) : Parcelable {
    @Parcelize
    data class AppLaunchParamsDto(
        @SerializedName("app_id")
        val appId: Long,
        @SerializedName("webview_url")
        val webviewUrl: String? = null
    ) : Parcelable

    @Parcelize
    data class MessageDto(
        @SerializedName("text")
        val text: String? = null,
        @SerializedName("payload")
        val payload: String? = null,
        @SerializedName("show_confirmation")
        val showConfirmation: Boolean? = null
    ) : Parcelable
}
