package com.vk.api.generated.apps.dto

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.vk.api.generated.base.dto.BaseBoolIntDto
import com.vk.api.generated.base.dto.BaseImageDto
import com.vk.dto.common.id.UserId
import kotlinx.parcelize.Parcelize

@Parcelize
data class AppsAppDto(
    @SerializedName("type")
    val type: TypeDto,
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
    @SerializedName("banner_560")
    val banner560: String? = null,
    @SerializedName("banner_1120")
    val banner1120: String? = null,
    @SerializedName("short_description")
    val shortDescription: String? = null,
    @SerializedName("members_count")
    val membersCount: Int? = null,
    @SerializedName("friends")
    val friends: List<UserId>? = null,
    @SerializedName("genre")
    val genre: String? = null,
    @SerializedName("genre_id")
    val genreId: Int? = null,
    @SerializedName("badge")
    val badge: Int? = null,
    @SerializedName("notification_badge_type")
    val notificationBadgeType: NotificationBadgeTypeDto? = null,
    @SerializedName("is_new")
    val isNew: BaseBoolIntDto? = null,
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
    @SerializedName("screen_orientation")
    val screenOrientation: Int? = null,
    @SerializedName("track_code")
    val trackCode: String? = null,
    @SerializedName("mobile_controls_type")
    val mobileControlsType: Int? = null,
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
    @SerializedName("catalog_banner")
    val catalogBanner: AppsCatalogBannerDto? = null,
    @SerializedName("need_policy_confirmation")
    val needPolicyConfirmation: Boolean? = null,
    @SerializedName("leaderboard_type")
    val leaderboardType: LeaderboardTypeDto? = null,
    @SerializedName("need_show_bottom_menu_tooltip_on_close")
    val needShowBottomMenuTooltipOnClose: Boolean? = null,
    @SerializedName("friends_use_app")
    val friendsUseApp: FriendsUseAppDto? = null,
    @SerializedName("can_cache")
    val canCache: Boolean? = null,
    @SerializedName("has_vk_connect")
    val hasVkConnect: Boolean? = null,
    @SerializedName("ads_slots")
    val adsSlots: AppsAdsSlotsDto? = null,
    @SerializedName("splash_screen")
    val splashScreen: SplashScreenDto? = null,
    @SerializedName("is_vk_pay_disabled")
    val isVkPayDisabled: Boolean? = null,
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
    val placeholderInfo: PlaceholderInfoDto? = null
) : Parcelable {
    @Parcelize
    enum class TypeDto(
        val value: String
    ) : Parcelable {
        @SerializedName("app")
        APP("app"),
        @SerializedName("game")
        GAME("game"),
        @SerializedName("site")
        SITE("site"),
        @SerializedName("standalone")
        STANDALONE("standalone"),
        @SerializedName("vk_app")
        VK_APP("vk_app"),
        @SerializedName("community_app")
        COMMUNITY_APP("community_app"),
        @SerializedName("html5_game")
        HTML5_GAME("html5_game"),
        @SerializedName("mini_app")
        MINI_APP("mini_app");
    }

    @Parcelize
    enum class NotificationBadgeTypeDto(
        val value: String
    ) : Parcelable {
        @SerializedName("counter")
        COUNTER("counter"),
        @SerializedName("dot")
        DOT("dot");
    }

    @Parcelize
    enum class LeaderboardTypeDto(
        val value: Int
    ) : Parcelable {
        @SerializedName("0")
        NOT_SUPPORTED(0),
        @SerializedName("1")
        LEVELS(1),
        @SerializedName("2")
        POINTS(2);
    }

    @Parcelize
    data class FriendsUseAppDto(
        @SerializedName("description")
        val description: String? = null,
        @SerializedName("items")
        val items: List<ItemDto>
    ) : Parcelable

    @Parcelize
    data class ItemDto(
        @SerializedName("object_id")
        val objectId: Int? = null,
        @SerializedName("items")
        val items: List<BaseImageDto>? = null
    ) : Parcelable

    @Parcelize
    data class SplashScreenDto(
        @SerializedName("url")
        val url: String? = null,
        @SerializedName("background_color")
        val backgroundColor: String? = null,
        @SerializedName("is_animated")
        val isAnimated: Boolean? = null
    ) : Parcelable

    @Parcelize
    data class PlaceholderInfoDto(
        @SerializedName("title")
        val title: String? = null,
        @SerializedName("subtitle")
        val subtitle: String? = null,
        @SerializedName("reason")
        val reason: Int
    ) : Parcelable
}
