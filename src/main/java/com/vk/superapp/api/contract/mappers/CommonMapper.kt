/*
 * Turns generated API response objects into the superapp's own models, filling absent optional
 * fields with empty strings, zeros, false or null so callers get fixed defaults. The two
 * mapToWebApiApplication overloads build the same WebApiApplication, one from a full app record
 * and one from a minimal app record; the minimal one supplies constants where its record has no
 * field. mapToWebImage is shared by the user stack mapping and the friends mapping.
 * mapToCatalogBanner is reached only from the full app mapping and asks the nested density
 * selector for a banner URL. Apart from that selector the mapper keeps no state, so calls can come
 * in any order.
 */
package com.vk.superapp.api.contract.mappers

import android.graphics.Color
import com.vk.api.generated.apps.dto.AppsAppDto
import com.vk.api.generated.apps.dto.AppsAppMinDto
import com.vk.api.generated.apps.dto.AppsCatalogBannerDto
import com.vk.api.generated.apps.dto.AppsCatalogBannerImagesDto
import com.vk.api.generated.base.dto.BaseImageDto
import com.vk.api.generated.exploreWidgets.dto.ExploreWidgetsUserStackDto
import com.vk.api.generated.superApp.dto.SuperAppBadgeInfoDto
import com.vk.api.generated.superApp.dto.SuperAppGetAnimationsResponseDto
import com.vk.core.extensions.getColorFromString
import com.vk.core.util.Screen
import com.vk.superapp.api.dto.app.WebApiApplication
import com.vk.superapp.api.dto.app.WebAppPlaceholderInfo
import com.vk.superapp.api.dto.app.WebAppSplashScreen
import com.vk.superapp.api.dto.app.WebCatalogBanner
import com.vk.superapp.api.dto.app.WebFriendsUseApp
import com.vk.superapp.api.dto.app.WebImage
import com.vk.superapp.api.dto.app.WebImageSize
import com.vk.superapp.api.dto.app.WebPhoto
import com.vk.superapp.api.dto.app.catalog.UserStack
import com.vk.superapp.api.dto.app.catalog.footer.ProfileItem
import com.vk.superapp.api.dto.menu.Action
import com.vk.superapp.api.dto.menu.Animation
import com.vk.superapp.api.dto.menu.BadgeInfo
import com.vk.superapp.api.dto.menu.SuperAppAnimationConfig

internal class CommonMapper {

    /**
     * Created once per mapper and holds no state; only mapToCatalogBanner uses it.
     */
    private val imageSelector = DensityImageSelector()

    /**
     * Drops null entries from the item list, keeps ttl as given and resolves each item's action
     * against the Action enum.
     */
    fun mapToAnimationConfig(response: SuperAppGetAnimationsResponseDto): SuperAppAnimationConfig {
        return SuperAppAnimationConfig(
            items = response.items.filterNotNull().map { item ->
                Animation(
                    id = item.id,
                    url = item.url,
                    action = Action.values().firstOrNull {
                        // Takes the first enum constant whose value equals the item's action
                        // value; a value with no matching constant falls back to Action.OPEN
                        // instead of failing.
                        it.value == item.action.value
                    } ?: Action.OPEN,
                    repeat = item.repeat,
                    urlDark = item.urlDark
                )
            },
            ttl = response.ttl
        )
    }

    /**
     * A null promo becomes an empty string, null flags become false and a null counter becomes 0,
     * so the resulting BadgeInfo carries no nulls in these fields.
     */
    fun mapToBadgeInfo(value: SuperAppBadgeInfoDto): BadgeInfo {
        return BadgeInfo(
            promo = value.promo.orEmpty(),
            isNew = value.isNew ?: false,
            hasDot = value.hasDot ?: false,
            counter = value.counter ?: 0,
            isFavourite = value.isFavourite ?: false
        )
    }

    /**
     * Each stack item becomes a ProfileItem: a missing objectId gives userId -1 and missing images
     * give an empty WebImage; a null description becomes an empty string.
     */
    fun mapToUserStack(generated: ExploreWidgetsUserStackDto): UserStack {
        return UserStack(
            description = generated.description.orEmpty(),
            profiles = generated.items.map { item ->

                ProfileItem(
                    userId = item.objectId?.toLong() ?: -1,
                    photo = item.items?.let { mapToWebImage(it) } ?: WebImage(listOf())
                )
            }
        )
    }

    /**
     * Arguments are positional, so their order has to follow the WebApiApplication constructor
     * exactly; neighbouring values of the same type would swap silently if one were moved. The
     * icon list always has five square sizes, from 75 to 576 pixels, with an empty URL where an
     * icon is missing, and shortDescription fills two consecutive slots. Nullable booleans count
     * as true only when equal to true, while isNew and hideTabbar are true only when their value
     * is 1. The friends count is the size of the friends list, or 0 when the list is absent.
     */
    fun mapToWebApiApplication(
        generated: AppsAppDto
    ): WebApiApplication {
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, so a
        // malformed backgroundLoaderColor makes the whole call fail rather than yield null. The
        // friendsUseApp items are mapped the same way as in mapToUserStack, with userId -1 and an
        // empty image list as fallbacks.
        return WebApiApplication(
            generated.id.toLong(),
            generated.title,
            WebPhoto(
                sizes = WebImage(
                    listOf(
                        WebImageSize(
                            url = generated.icon75.orEmpty(),
                            width = 75,
                            height = 75
                        ),
                        WebImageSize(
                            url = generated.icon139.orEmpty(),
                            width = 139,
                            height = 139
                        ),
                        WebImageSize(
                            url = generated.icon150.orEmpty(),
                            width = 150,
                            height = 150
                        ),
                        WebImageSize(
                            url = generated.icon278.orEmpty(),
                            width = 278,
                            height = 278
                        ),
                        WebImageSize(
                            url = generated.icon576.orEmpty(),
                            width = 576,
                            height = 576
                        )
                    )
                )
            ),
            generated.banner560,
            generated.banner1120,
            generated.shortDescription,
            generated.shortDescription,
            generated.membersCount ?: 0,
            generated.friends?.size ?: 0,
            null,
            generated.genre,
            generated.genreId ?: 0,
            generated.badge,
            generated.notificationBadgeType?.value,
            generated.isNew?.value == 1,
            generated.authorOwnerId?.toLong() ?: 0L,
            generated.isInstalled == true,
            generated.areNotificationsEnabled == true,
            generated.isInstallScreen == true,
            generated.isFavorite == true,
            generated.screenOrientation ?: 0,
            generated.trackCode,
            generated.type.value,
            generated.mobileControlsType ?: 0,
            0L,
            generated.hideTabbar?.value == 1,
            generated.isVkuiInternal == true,
            generated.shareUrl,
            generated.webviewUrl,
            generated.loaderIcon,
            generated.backgroundLoaderColor?.let { Color.parseColor(it) },
            generated.catalogBanner?.let { mapToCatalogBanner(it) },
            generated.needPolicyConfirmation == true,
            generated.leaderboardType?.value ?: 0,
            generated.needShowBottomMenuTooltipOnClose == true,
            null,
            generated.friendsUseApp?.let { friendsUseApp ->
                WebFriendsUseApp(
                    friendsUseApp.description.orEmpty(),
                    friendsUseApp.items.map { item ->
                        ProfileItem(
                            userId = item.objectId?.toLong() ?: -1,
                            photo = item.items?.let { mapToWebImage(it) } ?: WebImage(listOf())
                        )
                    }
                )
            },
            generated.canCache == true,
            generated.hasVkConnect == true,
            generated.adsSlots?.rewardedSlotIds,
            generated.adsSlots?.interstitialSlotIds,
            generated.splashScreen?.let {
                // A splash screen with a missing URL or background colour gets empty strings, and
                // isAnimated is false unless the record sets it to true.
                WebAppSplashScreen(
                    url = it.url.orEmpty(),
                    backgroundColor = it.backgroundColor.orEmpty(),
                    isAnimated = it.isAnimated == true
                )
            },
            generated.isVkPayDisabled == true,
            generated.isDebug == true,
            generated.profileButtonAvailable == true,
            generated.isButtonAddedToProfile == true,
            generated.isBadgeAllowed,
            generated.isRecommended,
            generated.placeholderInfo?.let {
                // Title and subtitle default to empty strings; the reason code is resolved through
                // Reason.findByCode.
                WebAppPlaceholderInfo(
                    title = it.title.orEmpty(),
                    subtitle = it.subtitle.orEmpty(),
                    reason = WebAppPlaceholderInfo.Reason.findByCode(it.reason)
                )
            },
            generated.adsSlots?.bannerSlotIds
        )
    }

    /**
     * Uses the same positional layout as the full overload for a record with fewer fields.
     * Banners, genre, badge, counts, orientation, leaderboard type, catalog banner and friends
     * data get null, 0 or false, and a constant true sits where the full overload passes
     * isVkPayDisabled. Ad slots, splash screen, placeholder and the remaining flags are mapped the
     * same way as in the full overload, so a change to the constructor has to be made in both
     * overloads.
     */
    fun mapToWebApiApplication(
        generated: AppsAppMinDto
    ): WebApiApplication {
        return WebApiApplication(
            generated.id.toLong(),
            generated.title,
            WebPhoto(
                sizes = WebImage(
                    listOf(
                        WebImageSize(
                            url = generated.icon75.orEmpty(),
                            width = 75,
                            height = 75
                        ),
                        WebImageSize(
                            url = generated.icon139.orEmpty(),
                            width = 139,
                            height = 139
                        ),
                        WebImageSize(
                            url = generated.icon150.orEmpty(),
                            width = 150,
                            height = 150
                        ),
                        WebImageSize(
                            url = generated.icon278.orEmpty(),
                            width = 278,
                            height = 278
                        ),
                        WebImageSize(
                            url = generated.icon576.orEmpty(),
                            width = 576,
                            height = 576
                        )
                    )
                )
            ),
            null,
            null,
            generated.shortDescription,
            generated.shortDescription,
            0,
            0,
            null,
            null,
            0,
            null,
            null,
            false,
            generated.authorOwnerId?.toLong() ?: 0L,
            generated.isInstalled == true,
            generated.areNotificationsEnabled == true,
            generated.isInstallScreen == true,
            generated.isFavorite == true,
            0,
            generated.trackCode,
            generated.type.value,
            0,
            0L,
            generated.hideTabbar?.value == 1,
            generated.isVkuiInternal == true,
            generated.shareUrl,
            generated.webviewUrl,
            generated.loaderIcon,
            generated.backgroundLoaderColor?.let { Color.parseColor(it) },
            null,
            generated.needPolicyConfirmation == true,
            0,
            generated.needShowBottomMenuTooltipOnClose == true,
            null,
            null,
            generated.canCache == true,
            generated.hasVkConnect == true,
            generated.adsSlots?.rewardedSlotIds,
            generated.adsSlots?.interstitialSlotIds,
            generated.splashScreen?.let {
                // Identical to the splash mapping in the full overload.
                WebAppSplashScreen(
                    url = it.url.orEmpty(),
                    backgroundColor = it.backgroundColor.orEmpty(),
                    isAnimated = it.isAnimated == true
                )
            },
            true,
            generated.isDebug == true,
            generated.profileButtonAvailable == true,
            generated.isButtonAddedToProfile == true,
            generated.isBadgeAllowed,
            generated.isRecommended,
            generated.placeholderInfo?.let {
                WebAppPlaceholderInfo(
                    title = it.title.orEmpty(),
                    subtitle = it.subtitle.orEmpty(),
                    reason = WebAppPlaceholderInfo.Reason.findByCode(it.reason)
                )
            },
            generated.adsSlots?.bannerSlotIds
        )
    }

    /**
     * Copies the url, width and height of each DTO into a WebImageSize, keeping list order; an
     * empty list gives a WebImage with no sizes.
     */
    fun mapToWebImage(baseImages: List<BaseImageDto>): WebImage {
        return WebImage(
            images = baseImages.map { item ->
                WebImageSize(
                    item.url,
                    item.width,
                    item.height
                )
            }
        )
    }

    /**
     * Converts the banner's colours to ints, defaults the description to an empty string and picks
     * a background image for the current screen density.
     */
    private fun mapToCatalogBanner(dto: AppsCatalogBannerDto): WebCatalogBanner {
        // Colours arrive without a leading '#', which is added before parsing, so a value such as
        // ff0000 is parsed as #ff0000; a null colour stays null.
        val backgroundColor = dto.backgroundColor?.let { "#$it" }
        val titleColor = dto.titleColor?.let { "#$it" }
        val descriptionColor = dto.descriptionColor?.let { "#$it" }

        // A missing colour maps to 0 rather than being parsed.
        val bgColorInt = if (backgroundColor != null) backgroundColor.getColorFromString() else 0
        val titleColorInt = if (titleColor != null) titleColor.getColorFromString() else 0
        val descriptionColorInt =
            if (descriptionColor != null) descriptionColor.getColorFromString() else 0

        return WebCatalogBanner(
            backgroundColor = bgColorInt,
            titleColor = titleColorInt,
            descriptionColor = descriptionColorInt,
            description = dto.description.orEmpty(),
            backgroundImageUrl = imageSelector.selectBannerUrl(dto.images)
        )
    }

    // Picks the banner image whose resolution matches the screen density.
    private class DensityImageSelector {

        /**
         * Returns null when the banner has no images. Otherwise a density up to 1.0 picks
         * banner240, above 1.0 up to 2.0 picks banner480, and above 2.0 picks banner960: density
         * 1.5 gives banner480 and 3.0 gives banner960. The else branch returns null only for a
         * value, such as NaN, that fails every comparison.
         */
        fun selectBannerUrl(dto: AppsCatalogBannerImagesDto?): String? {
            if (dto == null) return null

            val density = Screen.density()
            return when {
                density <= 1.0f -> dto.banner240
                density > 1.0f && density <= 2.0f -> dto.banner480
                density > 2.0f -> dto.banner960
                else -> null
            }
        }
    }

}
