package com.vk.api.generated.apps.dto

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.vk.api.generated.base.dto.BaseBoolIntDto
import kotlinx.parcelize.Parcelize

/** The short form of an app: what CommonMapper reads of it (no banners, counters, genre or friends). */
@Parcelize
class AppsAppMinDto(
    @SerializedName("type")
    val type: AppsAppDto.TypeDto,
    @SerializedName("id")
    val id: Int,
    @SerializedName("title")
    val title: String,
    @SerializedName("icon_75")
    val icon75: String? = null,
    @SerializedName("icon_139")
    val icon139: String? = null,
    @SerializedName("icon_150")
    val icon150: String? = null,
    @SerializedName("icon_278")
    val icon278: String? = null,
    @SerializedName("icon_576")
    val icon576: String? = null,
    @SerializedName("short_description")
    val shortDescription: String? = null,
    @SerializedName("author_owner_id")
    val authorOwnerId: Int? = null,
    @SerializedName("is_installed")
    val isInstalled: Boolean? = null,
    @SerializedName("are_notifications_enabled")
    val areNotificationsEnabled: Boolean? = null,
    @SerializedName("is_install_screen")
    val isInstallScreen: Boolean? = null,
    @SerializedName("is_favorite")
    val isFavorite: Boolean? = null,
    @SerializedName("track_code")
    val trackCode: String? = null,
    @SerializedName("hide_tabbar")
    val hideTabbar: BaseBoolIntDto? = null,
    @SerializedName("is_vkui_internal")
    val isVkuiInternal: Boolean? = null,
    @SerializedName("share_url")
    val shareUrl: String? = null,
    @SerializedName("webview_url")
    val webviewUrl: String? = null,
    @SerializedName("loader_icon")
    val loaderIcon: String? = null,
    @SerializedName("background_loader_color")
    val backgroundLoaderColor: String? = null,
    @SerializedName("need_policy_confirmation")
    val needPolicyConfirmation: Boolean? = null,
    @SerializedName("need_show_bottom_menu_tooltip_on_close")
    val needShowBottomMenuTooltipOnClose: Boolean? = null,
    @SerializedName("can_cache")
    val canCache: Boolean? = null,
    @SerializedName("has_vk_connect")
    val hasVkConnect: Boolean? = null,
    @SerializedName("ads_slots")
    val adsSlots: AppsAdsSlotsDto? = null,
    @SerializedName("splash_screen")
    val splashScreen: AppsAppDto.SplashScreenDto? = null,
    @SerializedName("is_debug")
    val isDebug: Boolean? = null,
    @SerializedName("profile_button_available")
    val profileButtonAvailable: Boolean? = null,
    @SerializedName("is_button_added_to_profile")
    val isButtonAddedToProfile: Boolean? = null,
    @SerializedName("is_badge_allowed")
    val isBadgeAllowed: Boolean? = null,
    @SerializedName("is_recommended")
    val isRecommended: Boolean? = null,
    @SerializedName("placeholder_info")
    val placeholderInfo: AppsAppDto.PlaceholderInfoDto? = null
) : Parcelable
