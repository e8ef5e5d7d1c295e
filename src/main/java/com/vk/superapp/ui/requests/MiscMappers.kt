/*
 * Converts generated API DTOs into the app's own models: widget actions, images, groups, users and
 * widget item flags and sizes. Entry points such as extractAndMapWebAction and
 * mapAdditionalHeaderIconBlock pull an action out of an image block and pass it to mapWebAction.
 * That method dispatches on the action subtype and sends vk-internal actions on to mapVkInternal,
 * and fallback actions recurse back through mapWebAction or mapBaseWebAction. The only shared
 * state is a lazily built Gson instance, which serializes a caller-supplied payload for share-me
 * actions. Missing optional fields become defaults such as empty strings, false, zero or a fixed
 * enum constant, while a few unmappable inputs throw IllegalArgumentException.
 */
package com.vk.superapp.ui.requests

import com.google.gson.Gson
import com.vk.api.generated.base.dto.BaseBoolIntDto
import com.vk.api.generated.base.dto.BaseImageDto
import com.vk.api.generated.base.dto.BaseSexDto
import com.vk.api.generated.exploreWidgets.dto.ExploreWidgetsBaseActionDto
import com.vk.api.generated.exploreWidgets.dto.ExploreWidgetsBaseActionTypeDto
import com.vk.api.generated.groups.dto.GroupsGroupFullDto
import com.vk.api.generated.groups.dto.GroupsGroupIsClosedDto
import com.vk.api.generated.groups.dto.GroupsGroupTypeDto
import com.vk.api.generated.superApp.dto.SuperAppItemDto
import com.vk.api.generated.superApp.dto.SuperAppItemDto.SizeDto
import com.vk.api.generated.superApp.dto.SuperAppItemDto.TypeDto
import com.vk.api.generated.superApp.dto.SuperAppUniversalWidgetActionDto
import com.vk.api.generated.superApp.dto.SuperAppUniversalWidgetActionDto.SuperAppUniversalWidgetActionCallDto
import com.vk.api.generated.superApp.dto.SuperAppUniversalWidgetActionDto.SuperAppUniversalWidgetActionCallbackDto
import com.vk.api.generated.superApp.dto.SuperAppUniversalWidgetActionDto.SuperAppUniversalWidgetActionGrantAccessDto
import com.vk.api.generated.superApp.dto.SuperAppUniversalWidgetActionDto.SuperAppUniversalWidgetActionOpenAppDto
import com.vk.api.generated.superApp.dto.SuperAppUniversalWidgetActionDto.SuperAppUniversalWidgetActionOpenNativeAppDto
import com.vk.api.generated.superApp.dto.SuperAppUniversalWidgetActionDto.SuperAppUniversalWidgetActionOpenUrlDto
import com.vk.api.generated.superApp.dto.SuperAppUniversalWidgetActionDto.SuperAppUniversalWidgetActionSendMessageDto
import com.vk.api.generated.superApp.dto.SuperAppUniversalWidgetActionDto.SuperAppUniversalWidgetActionVkInternalDto
import com.vk.api.generated.superApp.dto.SuperAppUniversalWidgetAdditionalHeaderIconDto
import com.vk.api.generated.superApp.dto.SuperAppUniversalWidgetHeaderRightTypeDto
import com.vk.api.generated.superApp.dto.SuperAppUniversalWidgetImageBlockDto
import com.vk.api.generated.superApp.dto.SuperAppUniversalWidgetImageBlockDto.SuperAppUniversalWidgetImageInlineDto
import com.vk.api.generated.superApp.dto.SuperAppUniversalWidgetImageItemDto
import com.vk.api.generated.superApp.dto.SuperAppUniversalWidgetInternalActionDto
import com.vk.api.generated.superApp.dto.SuperAppUniversalWidgetInternalActionDto.SuperAppUniversalWidgetActionLocalityPickerDto
import com.vk.api.generated.superApp.dto.SuperAppUniversalWidgetInternalActionDto.SuperAppUniversalWidgetActionMusicDto
import com.vk.api.generated.superApp.dto.SuperAppUniversalWidgetInternalActionDto.SuperAppUniversalWidgetActionMusicDto.ExtraDto
import com.vk.api.generated.superApp.dto.SuperAppUniversalWidgetInternalActionDto.SuperAppUniversalWidgetActionOpenAssistantDto
import com.vk.api.generated.users.dto.UsersUserFullDto
import com.vk.superapp.api.dto.app.WebImage
import com.vk.superapp.api.dto.app.WebImageSize
import com.vk.superapp.api.dto.group.WebGroup
import com.vk.superapp.api.dto.group.WebGroupShortInfo
import com.vk.superapp.api.dto.menu.QueueSettings
import com.vk.superapp.api.dto.menu.WidgetIds
import com.vk.superapp.api.dto.menu.WidgetSettings
import com.vk.superapp.api.dto.user.WebUserShortInfo
import com.vk.superapp.api.dto.widgets.actions.WebAction
import com.vk.superapp.api.dto.widgets.actions.WebActionCall
import com.vk.superapp.api.dto.widgets.actions.WebActionCallback
import com.vk.superapp.api.dto.widgets.actions.WebActionLocalityPicker
import com.vk.superapp.api.dto.widgets.actions.WebActionOnboardingRedesignV3
import com.vk.superapp.api.dto.widgets.actions.WebActionOpenNativeApp
import com.vk.superapp.api.dto.widgets.actions.WebActionOpenUrl
import com.vk.superapp.api.dto.widgets.actions.WebActionOpenVkApp
import com.vk.superapp.api.dto.widgets.actions.WebActionRequestPermission
import com.vk.superapp.api.dto.widgets.actions.WebActionRequestPermission.Permission
import com.vk.superapp.api.dto.widgets.actions.WebActionSendMessage
import com.vk.superapp.api.dto.widgets.actions.WebActionVkInternal
import com.vk.superapp.api.dto.widgets.actions.WebActionVkInternal.Payload
import com.vk.superapp.api.dto.widgets.actions.WebMessage
import com.vk.superapp.ui.widgets.AdditionalHeaderIconBlock
import com.vk.superapp.ui.widgets.HeaderRightImageType
import com.vk.superapp.ui.widgets.SuperAppWidgetSize
import java.util.Locale

object MiscMappers {

    /**
     * Gson is created only on first access; Kotlin's default lazy mode is synchronized, so
     * concurrent first calls still share one instance.
     */
    private val gson = lazy { Gson() }

    // Goes through the decimal string form so that e.g. 0.1f becomes 0.1 rather than its widened binary value
    fun asDouble(value: Float): Double {
        return value.toString().toDouble()
    }

    /**
     * Both image block subtypes carry an optional action, and each is mapped the same way. A block
     * without an action yields null, and payload is passed through only for share-me actions. With
     * no else branch, this when compiles only because these two subtypes cover the block type.
     */
    fun extractAndMapWebAction(
        block: SuperAppUniversalWidgetImageBlockDto,
        payload: Any
    ): WebAction? = when (block) {
        is SuperAppUniversalWidgetImageBlockDto.SuperAppUniversalWidgetImageEntityDto -> block.action?.let {
            mapWebAction(it, payload)
        }

        is SuperAppUniversalWidgetImageBlockDto.SuperAppUniversalWidgetImageInlineDto -> block.action?.let {
            mapWebAction(it, payload)
        }
    }

    /**
     * A missing extra defaults to PLAY. Any ExtraDto constant other than PLAY or SHUFFLE throws,
     * so adding a constant on the API side fails at runtime here rather than at compile time.
     */
    private fun mapMusicExtra(dto: ExtraDto?): Payload.Music.Extra {
        if (dto == null) return Payload.Music.Extra.PLAY
        return when (dto) {
            ExtraDto.PLAY -> Payload.Music.Extra.PLAY
            ExtraDto.SHUFFLE -> Payload.Music.Extra.SHUFFLE
            else -> throw IllegalArgumentException("Failed to map extra: $dto")
        }
    }

    /**
     * Only inline images produce a block; any other image kind returns null. An inline image
     * without an action still gives a block, with a null action and the image items mapped through
     * mapWebImage.
     */
    fun mapAdditionalHeaderIconBlock(
        icon: SuperAppUniversalWidgetAdditionalHeaderIconDto,
        payload: Any
    ): AdditionalHeaderIconBlock? {
        return when (val image = icon.image) {
            is SuperAppUniversalWidgetImageInlineDto -> AdditionalHeaderIconBlock(
                mapWebImage(image.items),
                image.action?.let {
                    mapWebAction(it, payload)
                }
            )
            else -> null
        }
    }

    /**
     * Returns null for a null action and for every type except the two listed; when a constant
     * matches, action and its type are known to be non-null. Fallbacks recurse, so a
     * LOCALITY_PICKER whose fallback is REDESIGN_V3_HEADER becomes a WebActionLocalityPicker
     * holding a WebActionOnboardingRedesignV3. The accessibility label is always null on this
     * path.
     */
    fun mapBaseWebAction(action: ExploreWidgetsBaseActionDto?): WebAction? = when (action?.type) {
        ExploreWidgetsBaseActionTypeDto.LOCALITY_PICKER -> WebActionLocalityPicker(
            fallbackAction = action.fallbackAction?.let(::mapBaseWebAction),
            accessibilityLabel = null,
            type = action.type.value
        )
        ExploreWidgetsBaseActionTypeDto.REDESIGN_V3_HEADER -> WebActionOnboardingRedesignV3(
            fallbackAction = action.fallbackAction?.let(::mapBaseWebAction),
            accessibilityLabel = null,
            type = action.type.value
        )
        else -> null
    }

    /**
     * Missing values get defaults: isClosed becomes OPEN, type becomes GROUP, isMember becomes NO,
     * membersCount becomes 0 and strings become empty. The photo always lists four square sizes
     * (50, 100, 200, 400), keeping an entry with an empty url when that size is absent, while the
     * nested WebGroup photo reuses the 100px url.
     */
    fun mapGroup(group: GroupsGroupFullDto): WebGroupShortInfo {
        return WebGroupShortInfo(
            info = WebGroup(
                id = group.id.value,
                name = group.name.orEmpty(),
                photo = group.photo100.orEmpty(),
                closed = (group.isClosed ?: GroupsGroupIsClosedDto.OPEN).value
            ),
            screenName = group.screenName.orEmpty(),
            isClosed = (group.isClosed ?: GroupsGroupIsClosedDto.OPEN).value,
            type = (group.type ?: GroupsGroupTypeDto.GROUP).value,
            isMember = (group.isMember ?: BaseBoolIntDto.NO).value,
            description = group.description.orEmpty(),
            membersCount = group.membersCount ?: 0,
            photo = WebImage(
                listOf(
                    WebImageSize(
                        url = group.photo50.orEmpty(),
                        width = 50,
                        height = 50
                    ),
                    WebImageSize(
                        url = group.photo100.orEmpty(),
                        width = 100,
                        height = 100
                    ),
                    WebImageSize(
                        url = group.photo200.orEmpty(),
                        width = 200,
                        height = 200
                    ),
                    WebImageSize(
                        url = group.photo400.orEmpty(),
                        width = 400,
                        height = 400
                    )
                )
            )
        )
    }

    /**
     * A null type or any constant other than MORE and CHEVRON maps to NONE, so this never throws.
     */
    fun mapHeaderRightImageType(type: SuperAppUniversalWidgetHeaderRightTypeDto?): HeaderRightImageType =
        when (type) {
            SuperAppUniversalWidgetHeaderRightTypeDto.MORE -> HeaderRightImageType.MORE
            SuperAppUniversalWidgetHeaderRightTypeDto.CHEVRON -> HeaderRightImageType.CHEVRON
            else -> HeaderRightImageType.NONE
        }

    /**
     * The first QueueSettings argument is always false; only the second comes from the item, with
     * false when the flag is absent.
     */
    fun mapQueueSettings(item: SuperAppItemDto): QueueSettings {
        return QueueSettings(
            false,
            item.isUpdatedByQueue ?: false
        )
    }

    /**
     * Null becomes 0.0. Unlike asDouble, this widens the float directly, so 0.1f gives
     * 0.10000000149011612 rather than 0.1.
     */
    fun mapWeight(value: Float?): Double {
        return value?.toDouble() ?: 0.0
    }

    /**
     * Dispatches on the action subtype; generatedPayload matters only for share-me actions, at
     * this level or inside vk-internal ones. Only open-native-app keeps a fallback, which it maps
     * recursively through the function reference with no payload; every other direct branch sets
     * the fallback to null. Open-url always uses the default target, and open-app converts the app
     * id to Long.
     */
    fun mapWebAction(
        action: SuperAppUniversalWidgetActionDto,
        generatedPayload: Any? = null
    ): WebAction = when (action) {
        is SuperAppUniversalWidgetActionVkInternalDto -> mapVkInternal(
            dto = action,
            generatedPayload = generatedPayload
        )
        is SuperAppUniversalWidgetActionOpenUrlDto -> WebActionOpenUrl(
            url = action.url,
            target = WebActionOpenUrl.Target.default_,
            fallbackAction = null,
            accessibilityLabel = action.accessibilityLabel,
            type = action.type.value
        )
        is SuperAppUniversalWidgetActionOpenNativeAppDto -> WebActionOpenNativeApp(
            deepLink = action.deepLink,
            packageName = action.packageName,
            fallbackAction = action.fallbackAction?.let(::mapWebAction),
            accessibilityLabel = action.accessibilityLabel,
            type = action.type.value
        )
        is SuperAppUniversalWidgetActionCallbackDto -> WebActionCallback(
            payload = action.payload.toString(),
            fallbackAction = null,
            accessibilityLabel = action.accessibilityLabel,
            type = action.type.value
        )
        is SuperAppUniversalWidgetActionSendMessageDto -> WebActionSendMessage(
            peerId = action.peerId,
            message = WebMessage(
                text = action.message.text,
                payload = action.message.payload?.toString(),
                showConfirmation = action.message.showConfirmation ?: false
            ),
            fallbackAction = null,
            accessibilityLabel = action.accessibilityLabel,
            type = action.type.value
        )
        is SuperAppUniversalWidgetActionCallDto -> WebActionCall(
            peerId = action.peerId,
            fallbackAction = null,
            accessibilityLabel = action.accessibilityLabel,
            type = action.type.value
        )
        is SuperAppUniversalWidgetActionOpenAppDto -> WebActionOpenVkApp(
            null,
            action.appLaunchParams.appId.toLong(),
            action.appLaunchParams.webviewUrl,
            null,
            null,
            action.accessibilityLabel,
            action.type.value
        )
        is SuperAppUniversalWidgetActionGrantAccessDto -> WebActionRequestPermission(
            permissions = action.neededPermissions.map {
                // Uppercasing with Locale.US keeps the lookup independent of the device locale;
                // under a Turkish locale, for example, "i" would otherwise become a dotted
                // capital. valueOf throws IllegalArgumentException for any name with no matching
                // Permission constant, which aborts the whole mapping.
                Permission.valueOf(it.uppercase(Locale.US))
            },
            fallbackAction = null,
            accessibilityLabel = action.accessibilityLabel,
            type = action.type.value
        )
        is SuperAppUniversalWidgetActionDto.SuperAppUniversalWidgetActionShareMeDto -> {
            // This top-level share-me requires a payload and throws when it is null, whereas the
            // share-me inside mapVkInternal passes generatedPayload to Gson whether or not it is
            // null.
            val payload = generatedPayload
                ?: throw IllegalArgumentException("Failed to map action: $action")
            // The caller's payload object is serialized to a JSON string and stored as the
            // share-me params; label and type come from the action itself.
            WebActionVkInternal(
                payload = Payload.ShareMe(
                    params = gson.value.toJson(payload)
                ),
                fallbackAction = null,
                accessibilityLabel = action.accessibilityLabel,
                type = action.type.value
            )
        }
    }

    /**
     * A null list gives a WebImage with no sizes; otherwise each item becomes one size, keeping
     * the input order.
     */
    fun mapWebImage(items: List<SuperAppUniversalWidgetImageItemDto>?): WebImage {
        return WebImage(
            items?.map { mapWebImageSize(it) } ?: emptyList()
        )
    }

    /**
     * Wraps the single item in a one-element list, so the result holds exactly one size.
     */
    fun mapWebImage(item: SuperAppUniversalWidgetImageItemDto): WebImage {
        return mapWebImage(listOf(item))
    }

    /**
     * The list is non-nullable here, unlike the widget-item overload; an empty list still yields
     * an empty WebImage.
     */
    fun mapWebImageFromBaseImages(items: List<BaseImageDto>): WebImage = WebImage(
        items.map { mapWebImageSize(it) }
    )

    /**
     * A missing uid becomes an empty string. widgetId is parsed as an Int, so "42" gives 42, while
     * a missing or non-numeric value such as "abc" gives 0. Both names are always empty.
     */
    fun mapWidgetIds(item: SuperAppItemDto): WidgetIds {
        return WidgetIds(
            simpleId = item.uid ?: "",
            universalId = item.widgetId?.toIntOrNull() ?: 0,
            compactName = "",
            regularName = ""
        )
    }

    /**
     * Each absent flag is read as false, so a widget with neither flag is disabled and removable.
     */
    fun mapWidgetSettings(item: SuperAppItemDto): WidgetSettings {
        return WidgetSettings(
            isEnabled = item.isEnabled ?: false,
            isUnremovable = item.isUnremovable ?: false
        )
    }

    /**
     * The when has no else, so adding a SizeDto constant breaks compilation here until it is
     * mapped.
     */
    fun mapWidgetSize(size: SizeDto): SuperAppWidgetSize {
        return when (size) {
            SizeDto.REGULAR -> SuperAppWidgetSize.REGULAR
            SizeDto.COMPACT -> SuperAppWidgetSize.COMPACT
        }
    }

    /**
     * isFemale is true only for FEMALE; a null or any other sex gives false. As in mapGroup, the
     * photo always has four fixed square sizes with empty urls for missing ones, and city is null
     * when the user has no city.
     */
    fun mapUser(user: UsersUserFullDto): WebUserShortInfo {
        return WebUserShortInfo(
            id = user.id,
            firstName = user.firstName.orEmpty(),
            lastName = user.lastName.orEmpty(),
            isFemale = user.sex == BaseSexDto.FEMALE,
            isClosed = user.isClosed ?: false,
            canAccessClosed = user.canAccessClosed ?: false,
            photo = WebImage(
                listOf(
                    WebImageSize(
                        url = user.photo50.orEmpty(),
                        width = 50,
                        height = 50
                    ),
                    WebImageSize(
                        url = user.photo100.orEmpty(),
                        width = 100,
                        height = 100
                    ),
                    WebImageSize(
                        url = user.photo200.orEmpty(),
                        width = 200,
                        height = 200
                    ),
                    WebImageSize(
                        url = user.photo400.orEmpty(),
                        width = 400,
                        height = 400
                    )
                )
            ),
            city = user.city?.title
        )
    }

    /**
     * Copies url and size straight through, with no defaults or validation.
     */
    fun mapWebImageSize(item: BaseImageDto): WebImageSize = WebImageSize(
        url = item.url,
        width = item.width,
        height = item.height
    )

    /**
     * Same field-for-field copy for widget image items, which lets both mapWebImage overloads
     * share one shape.
     */
    fun mapWebImageSize(item: SuperAppUniversalWidgetImageItemDto): WebImageSize = WebImageSize(
        url = item.url,
        width = item.width,
        height = item.height
    )

    /**
     * Uses the enum constant's declared name, not its wire value; Kotlin's lowercase() is
     * locale-independent, so a constant named FOO_BAR gives "foo_bar".
     */
    fun mapWidgetType(type: TypeDto): String {
        return type.name.lowercase()
    }

    /**
     * The fallback and label are read once and shared by every branch, but the type comes from the
     * inner payload rather than from the outer dto. Locality picker payloads become a
     * WebActionLocalityPicker instead of a WebActionVkInternal.
     */
    private fun mapVkInternal(
        dto: SuperAppUniversalWidgetActionVkInternalDto,
        generatedPayload: Any?
    ): WebAction {
        // The fallback is mapped without generatedPayload, so a share-me fallback at the top level
        // would throw.
        val fallbackAction = dto.fallbackAction?.let(::mapWebAction)
        val accessibilityLabel = dto.accessibilityLabel
        return when (val payload = dto.payload) {
            is SuperAppUniversalWidgetActionMusicDto -> WebActionVkInternal(
                payload = Payload.Music(
                    extra = mapMusicExtra(payload.extra),
                    blockId = payload.blockId
                ),
                fallbackAction = fallbackAction,
                accessibilityLabel = accessibilityLabel,
                type = payload.type.value
            )
            is SuperAppUniversalWidgetActionOpenAssistantDto -> WebActionVkInternal(
                payload = Payload.OpenAssistant,
                fallbackAction = fallbackAction,
                accessibilityLabel = accessibilityLabel,
                type = payload.type.value
            )
            is SuperAppUniversalWidgetActionLocalityPickerDto -> WebActionLocalityPicker(
                fallbackAction = fallbackAction,
                accessibilityLabel = accessibilityLabel,
                type = payload.type.value
            )
            is SuperAppUniversalWidgetInternalActionDto.SuperAppUniversalWidgetActionShareMeDto -> WebActionVkInternal(
                payload = Payload.ShareMe(
                    params = gson.value.toJson(generatedPayload)
                ),
                fallbackAction = fallbackAction,
                accessibilityLabel = accessibilityLabel,
                type = payload.type.value
            )
            // A vk-internal action with no payload cannot be mapped and throws, with the whole dto
            // in the message.
            null -> throw IllegalArgumentException("Failed to map action: $dto")
        }
    }
}
