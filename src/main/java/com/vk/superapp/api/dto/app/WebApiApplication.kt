package com.vk.superapp.api.dto.app

import android.graphics.Color
import android.os.Parcel
import android.os.Parcelable
import com.vk.superapp.api.dto.app.catalog.UserStack
import org.json.JSONArray
import org.json.JSONObject

/**
 * A mini app or game as the apps API describes it. The constructor order is the one the mappers
 * pass positionally.
 */
data class WebApiApplication(
    val id: Long,
    val title: String,
    val icon: WebPhoto,
    val banner560: String?,
    val banner1120: String?,
    var description: String?,
    val shortDescription: String?,
    val members: Int,
    val friends: Int,
    val friendIds: List<Long>?,
    val genre: String?,
    val genreId: Int,
    val badge: Int?,
    val notificationBadgeType: String?,
    val isNew: Boolean,
    val authorOwnerId: Long,
    var installed: Boolean,
    var notificationsEnabled: Boolean,
    val isInstallScreen: Boolean,
    var isFavorite: Boolean,
    val screenOrientation: Int,
    val trackCode: String?,
    var type: String,
    val mobileControlsType: Int,
    val communityId: Long,
    val hideTabbar: Boolean,
    val isInternalVkUi: Boolean,
    val shareUrl: String?,
    var webViewUrl: String?,
    val loaderIcon: String?,
    val backgroundLoaderColor: Int?,
    val catalogBanner: WebCatalogBanner?,
    val needPolicyConfirmation: Boolean,
    val leaderboardType: Int,
    val needShowBottomMenuTooltipOnClose: Boolean,
    val userStack: UserStack?,
    val friendsUseApp: WebFriendsUseApp?,
    val canCache: Boolean,
    val hasVkConnect: Boolean,
    val rewardedSlotIds: List<Int>?,
    val interstitialSlotIds: List<Int>?,
    val splashScreen: WebAppSplashScreen?,
    val isVkPayDisabled: Boolean,
    val isDebug: Boolean,
    val profileButtonAvailable: Boolean,
    var buttonAddedToProfile: Boolean,
    var badgesAllowed: Boolean?,
    var isRecommended: Boolean?,
    val placeholderInfo: WebAppPlaceholderInfo?,
    val bannerSlotIds: List<Int>?
) : Parcelable {

    val isHtmlGame: Boolean
        get() = type == TYPE_GAME

    /** The wide banner image, the larger size when the server sent it. */
    val banner: String?
        get() = banner1120 ?: banner560

    val hasInstallScreen: Boolean
        get() = isInstallScreen

    val isNotificationsEnabled: Boolean
        get() = notificationsEnabled

    /** Ads are loaded ahead only for apps that have rewarded or interstitial slots. */
    val preloadAd: Boolean
        get() = !rewardedSlotIds.isNullOrEmpty() || !interstitialSlotIds.isNullOrEmpty()

    /** The id of the app in the platform's own numbering (the app id itself). */
    fun vkId(): Long = id

    fun isButtonAddedToProfile(): Boolean = buttonAddedToProfile

    fun isBadgesAllowed(): Boolean = badgesAllowed == true

    fun getImageUrlByWidth(screenWidth: Int): String = icon.getImageByWidth(screenWidth).url

    constructor(p: Parcel) : this(
        p.readLong(), p.readString().orEmpty(), p.readParcelable(WebPhoto::class.java.classLoader)!!,
        p.readString(), p.readString(), p.readString(), p.readString(), p.readInt(), p.readInt(),
        p.readLongList(), p.readString(), p.readInt(), p.readIntOrNull(), p.readString(), p.readBool(),
        p.readLong(), p.readBool(), p.readBool(), p.readBool(), p.readBool(), p.readInt(), p.readString(),
        p.readString().orEmpty(), p.readInt(), p.readLong(), p.readBool(), p.readBool(), p.readString(),
        p.readString(), p.readString(), p.readIntOrNull(),
        p.readParcelable(WebCatalogBanner::class.java.classLoader), p.readBool(), p.readInt(), p.readBool(),
        p.readParcelable(UserStack::class.java.classLoader),
        p.readParcelable(WebFriendsUseApp::class.java.classLoader), p.readBool(), p.readBool(),
        p.readIntList(), p.readIntList(), p.readParcelable(WebAppSplashScreen::class.java.classLoader),
        p.readBool(), p.readBool(), p.readBool(), p.readBool(), p.readBoolOrNull(), p.readBoolOrNull(),
        p.readParcelable(WebAppPlaceholderInfo::class.java.classLoader), p.readIntList()
    )

    override fun writeToParcel(p: Parcel, flags: Int) {
        p.writeLong(id); p.writeString(title); p.writeParcelable(icon, flags)
        p.writeString(banner560); p.writeString(banner1120); p.writeString(description)
        p.writeString(shortDescription); p.writeInt(members); p.writeInt(friends)
        p.writeValue(friendIds); p.writeString(genre); p.writeInt(genreId); p.writeValue(badge)
        p.writeString(notificationBadgeType); p.writeBool(isNew); p.writeLong(authorOwnerId)
        p.writeBool(installed); p.writeBool(notificationsEnabled); p.writeBool(isInstallScreen)
        p.writeBool(isFavorite); p.writeInt(screenOrientation); p.writeString(trackCode); p.writeString(type)
        p.writeInt(mobileControlsType); p.writeLong(communityId); p.writeBool(hideTabbar)
        p.writeBool(isInternalVkUi); p.writeString(shareUrl); p.writeString(webViewUrl); p.writeString(loaderIcon)
        p.writeValue(backgroundLoaderColor); p.writeParcelable(catalogBanner, flags)
        p.writeBool(needPolicyConfirmation); p.writeInt(leaderboardType); p.writeBool(needShowBottomMenuTooltipOnClose)
        p.writeParcelable(userStack, flags); p.writeParcelable(friendsUseApp, flags); p.writeBool(canCache)
        p.writeBool(hasVkConnect); p.writeValue(rewardedSlotIds); p.writeValue(interstitialSlotIds)
        p.writeParcelable(splashScreen, flags); p.writeBool(isVkPayDisabled); p.writeBool(isDebug)
        p.writeBool(profileButtonAvailable); p.writeBool(buttonAddedToProfile); p.writeValue(badgesAllowed)
        p.writeValue(isRecommended); p.writeParcelable(placeholderInfo, flags); p.writeValue(bannerSlotIds)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<WebApiApplication> {
        const val TYPE_GAME = "game"

        private fun Parcel.writeBool(v: Boolean) = writeByte(if (v) 1 else 0)
        private fun Parcel.readBool() = readByte() != 0.toByte()
        private fun Parcel.readBoolOrNull() = readValue(Boolean::class.java.classLoader) as Boolean?
        private fun Parcel.readIntOrNull() = readValue(Int::class.java.classLoader) as Int?
        @Suppress("UNCHECKED_CAST")
        private fun Parcel.readIntList() = readValue(List::class.java.classLoader) as List<Int>?
        @Suppress("UNCHECKED_CAST")
        private fun Parcel.readLongList() = readValue(List::class.java.classLoader) as List<Long>?

        private fun JSONArray?.ints(): List<Int>? = this?.let { a -> (0 until a.length()).map { a.optInt(it) } }
        private fun JSONObject.optStr(key: String): String? = if (isNull(key)) null else optString(key)

        @JvmStatic
        fun parse(json: JSONObject): WebApiApplication {
            val icon = WebImage((listOf(75, 139, 150, 278, 576)).mapNotNull { size ->
                json.optStr("icon_$size")?.let { WebImageSize(it, size, size) }
            })
            val ads = json.optJSONObject("ads_slots")
            return WebApiApplication(
                json.optLong("id"), json.optString("title"), WebPhoto(icon),
                json.optStr("banner_560"), json.optStr("banner_1120"), json.optStr("description"),
                json.optStr("short_description"), json.optInt("members_count"),
                json.optJSONArray("friends")?.length() ?: 0, null, json.optStr("genre"), json.optInt("genre_id"),
                if (json.has("badge")) json.optInt("badge") else null, json.optStr("notification_badge_type"),
                json.optInt("is_new") == 1, json.optLong("author_owner_id"), json.optBoolean("is_installed"),
                json.optBoolean("are_notifications_enabled"), json.optBoolean("is_install_screen"),
                json.optBoolean("is_favorite"), json.optInt("screen_orientation"), json.optStr("track_code"),
                json.optString("type"), json.optInt("mobile_controls_type"), json.optLong("community_id"),
                json.optInt("hide_tabbar") == 1, json.optBoolean("is_vkui_internal"), json.optStr("share_url"),
                json.optStr("webview_url"), json.optStr("loader_icon"),
                json.optStr("background_loader_color")?.let { runCatching { Color.parseColor(it) }.getOrNull() },
                WebCatalogBanner.parse(json.optJSONObject("catalog_banner")),
                json.optBoolean("need_policy_confirmation"), json.optInt("leaderboard_type"),
                json.optBoolean("need_show_bottom_menu_tooltip_on_close"), null,
                json.optJSONObject("friends_use_app")?.let { runCatching { WebFriendsUseApp.parse(it) }.getOrNull() },
                json.optBoolean("can_cache"), json.optBoolean("has_vk_connect"),
                ads?.optJSONArray("rewarded_slot_ids").ints(), ads?.optJSONArray("interstitial_slot_ids").ints(),
                json.optJSONObject("splash_screen")?.let { WebAppSplashScreen.parse(it) },
                json.optBoolean("is_vk_pay_disabled"), json.optBoolean("is_debug"),
                json.optBoolean("profile_button_available"), json.optBoolean("is_button_added_to_profile"),
                if (json.has("is_badge_allowed")) json.optBoolean("is_badge_allowed") else null,
                if (json.has("is_recommended")) json.optBoolean("is_recommended") else null,
                json.optJSONObject("placeholder_info")?.let { WebAppPlaceholderInfo.parse(it) },
                ads?.optJSONArray("banner_slot_ids").ints()
            )
        }

        override fun createFromParcel(parcel: Parcel): WebApiApplication = WebApiApplication(parcel)

        override fun newArray(size: Int): Array<WebApiApplication?> = arrayOfNulls(size)
    }
}
