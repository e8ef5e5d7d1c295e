/*
 * Converts VK API response DTOs for mini apps, catalogs, orders and subscriptions into the
 * superapp's own models. Each app DTO goes through CommonMapper.mapToWebApiApplication and each
 * image list through CommonMapper.mapToWebImage, so those two calls set how apps and images look
 * in every result. For the catalog, mapToAppsCatalogSectionsResponse first builds an id-keyed map
 * of all returned apps, then turns each catalog item into a section that looks its apps up in that
 * map, so the map must exist before any section is built. Widget actions come in two DTO families:
 * toWebAction handles universal widget actions and toLegacyWebAction handles explore-widget
 * actions, and both can convert nested fallback actions recursively. Absent optional fields mostly
 * become empty strings, zero or false, while several malformed inputs throw instead.
 */
package com.vk.superapp.api.contract.mappers

import android.graphics.Color
import com.vk.api.generated.apps.dto.AppsCatalogActivityItemDto
import com.vk.api.generated.apps.dto.AppsCatalogListDto
import com.vk.api.generated.apps.dto.AppsGetActionMenuAppsResponseDto
import com.vk.api.generated.apps.dto.AppsGetEmbeddedUrlResponseDto
import com.vk.api.generated.apps.dto.AppsGetFriendsListExtendedResponseDto
import com.vk.api.generated.apps.dto.AppsGetLeaderboardByAppResponseDto
import com.vk.api.generated.apps.dto.AppsGetRecommendationsResponseDto
import com.vk.api.generated.apps.dto.AppsGetResponseDto
import com.vk.api.generated.apps.dto.AppsGetScopesResponseDto
import com.vk.api.generated.apps.dto.AppsGetSecretHashResponseDto
import com.vk.api.generated.apps.dto.AppsMemberAllowedScopeItemDto
import com.vk.api.generated.apps.dto.AppsMiniappsCatalogAppDto
import com.vk.api.generated.apps.dto.AppsMiniappsCatalogDto
import com.vk.api.generated.apps.dto.AppsMiniappsCatalogItemDto
import com.vk.api.generated.apps.dto.AppsMiniappsCatalogItemPayloadCardDto
import com.vk.api.generated.apps.dto.AppsMiniappsCatalogItemPayloadCardPanelDto
import com.vk.api.generated.apps.dto.AppsMiniappsCatalogItemPayloadDto
import com.vk.api.generated.apps.dto.AppsMiniappsCatalogItemPayloadListDto
import com.vk.api.generated.apps.dto.AppsMiniappsCatalogItemTextDto
import com.vk.api.generated.apps.dto.AppsNeedToShowActionResponseDto
import com.vk.api.generated.apps.dto.AppsSearchResponseDto
import com.vk.api.generated.apps.dto.AppsVkAppsSectionDto
import com.vk.api.generated.apps.dto.AppsVkAppsSectionViewTypeDto
import com.vk.api.generated.base.dto.BaseBoolIntDto
import com.vk.api.generated.base.dto.BaseOkResponseDto
import com.vk.api.generated.base.dto.BaseSexDto
import com.vk.api.generated.exploreWidgets.dto.ExploreWidgetsBaseActionDto
import com.vk.api.generated.exploreWidgets.dto.ExploreWidgetsBaseActionTypeDto
import com.vk.api.generated.exploreWidgets.dto.ExploreWidgetsBaseFooterDto
import com.vk.api.generated.exploreWidgets.dto.ExploreWidgetsBaseFooterPayloadDto
import com.vk.api.generated.exploreWidgets.dto.ExploreWidgetsPermissionsDto
import com.vk.api.generated.exploreWidgets.dto.ExploreWidgetsUserStackDto
import com.vk.api.generated.orders.dto.OrdersAppOrderItemDto
import com.vk.api.generated.orders.dto.OrdersAppSubscriptionItemDto
import com.vk.api.generated.orders.dto.OrdersBuyItemResponseDto
import com.vk.api.generated.orders.dto.OrdersSubscriptionDto
import com.vk.api.generated.search.dto.SearchTagDto
import com.vk.api.generated.superApp.dto.SuperAppBadgeInfoDto
import com.vk.api.generated.superApp.dto.SuperAppUniversalWidgetActionDto
import com.vk.api.generated.superApp.dto.SuperAppUniversalWidgetPermissionsDto
import com.vk.superapp.api.dto.app.ActionMenuApps
import com.vk.superapp.api.dto.app.AppLaunchParams
import com.vk.superapp.api.dto.app.AppsSearchResponse
import com.vk.superapp.api.dto.app.AppsSecretHash
import com.vk.superapp.api.dto.app.AppsSection
import com.vk.superapp.api.dto.app.GameSubscription
import com.vk.superapp.api.dto.app.SearchTag
import com.vk.superapp.api.dto.app.Status
import com.vk.superapp.api.dto.app.WebApiApplication
import com.vk.superapp.api.dto.app.WebAppActivities
import com.vk.superapp.api.dto.app.WebAppEmbeddedUrl
import com.vk.superapp.api.dto.app.WebGameLeaderboard
import com.vk.superapp.api.dto.app.WebImage
import com.vk.superapp.api.dto.app.WebImageSize
import com.vk.superapp.api.dto.app.WebOrder
import com.vk.superapp.api.dto.app.WebOrderInfo
import com.vk.superapp.api.dto.app.WebPhoto
import com.vk.superapp.api.dto.app.WebSubscriptionInfo
import com.vk.superapp.api.dto.app.catalog.AppsCatalogSectionsResponse
import com.vk.superapp.api.dto.app.catalog.CustomItem
import com.vk.superapp.api.dto.app.catalog.SectionAppItem
import com.vk.superapp.api.dto.app.catalog.SectionButton
import com.vk.superapp.api.dto.app.catalog.SectionHeader
import com.vk.superapp.api.dto.app.catalog.SectionTitle
import com.vk.superapp.api.dto.app.catalog.UserStack
import com.vk.superapp.api.dto.app.catalog.footer.ProfileItem
import com.vk.superapp.api.dto.app.catalog.footer.UserStackFooter
import com.vk.superapp.api.dto.app.catalog.section.AppCard
import com.vk.superapp.api.dto.app.catalog.section.AppCardSection
import com.vk.superapp.api.dto.app.catalog.section.AppCardsSection
import com.vk.superapp.api.dto.app.catalog.section.AppsCatalogSection
import com.vk.superapp.api.dto.app.catalog.section.AppsCategoriesSection
import com.vk.superapp.api.dto.app.catalog.section.AppsCategory
import com.vk.superapp.api.dto.app.catalog.section.AppsHorizontalListSection
import com.vk.superapp.api.dto.app.catalog.section.AppsPaginatedSection
import com.vk.superapp.api.dto.menu.BadgeInfo
import com.vk.superapp.api.dto.user.WebUserShortInfo
import com.vk.superapp.api.dto.widgets.actions.WebAction
import com.vk.superapp.api.dto.widgets.actions.WebActionCall
import com.vk.superapp.api.dto.widgets.actions.WebActionLocalityPicker
import com.vk.superapp.api.dto.widgets.actions.WebActionOnboardingRedesignV3
import com.vk.superapp.api.dto.widgets.actions.WebActionOpenNativeApp
import com.vk.superapp.api.dto.widgets.actions.WebActionOpenSection
import com.vk.superapp.api.dto.widgets.actions.WebActionOpenUrl
import com.vk.superapp.api.dto.widgets.actions.WebActionOpenVkApp
import com.vk.superapp.api.dto.widgets.actions.WebActionRequestPermission
import com.vk.superapp.api.dto.widgets.actions.WebActionSendMessage
import com.vk.superapp.api.dto.widgets.actions.WebMessage
import com.vk.superapp.api.internal.requests.app.AddActionSuggestion
import com.vk.superapp.api.internal.requests.app.ConfirmResult
import com.vk.superapp.api.internal.requests.app.CreateSubscriptionResult
import com.vk.superapp.api.internal.requests.app.OrdersCancelUserSubscription
import com.vk.superapp.api.internal.requests.app.SubscriptionConfirmResult
import com.vk.superapp.core.utils.WebLogger
import org.json.JSONObject

/**
 * Holds no mutable state of its own; every method derives its result only from its arguments and
 * the CommonMapper, so one instance can serve any number of calls in any order.
 */
internal class AppMapper(common: CommonMapper) {

    /**
     * All conversion of application DTOs and image DTOs in this class is delegated to this mapper.
     */
    private val commonMapper: CommonMapper = common

    /**
     * Each response item wraps an app, and only that wrapped app is kept; the output keeps the
     * response order, one application per item.
     */
    fun mapToActionMenuApps(from: AppsGetActionMenuAppsResponseDto): ActionMenuApps {
        return ActionMenuApps(
            title = from.title,
            items = from.items.map { commonMapper.mapToWebApiApplication(it.app) }
        )
    }

    /**
     * needToShowOnClose depends only on whether a close time is present, so a close time of 0
     * still gives true with a timeout of 0. For example, needToShowOnCloseTime = 30 gives
     * needToShowOnClose = true and a timeout of 30L, while an absent time gives false and 0L.
     */
    fun mapToAddActionSuggestion(from: AppsNeedToShowActionResponseDto): AddActionSuggestion {
        return AddActionSuggestion(
            needToShow = from.needToShowOnStart ?: false,
            needToShowOnClose = from.needToShowOnCloseTime != null,
            needToShowOnCloseTimeout = from.needToShowOnCloseTime?.toLong() ?: 0L,
            action = when (from.type) {
                // Only four response types have a counterpart; any other type, including a null
                // type, falls through to NONE.
                AppsNeedToShowActionResponseDto.TypeDto.RECOMMEND -> AddActionSuggestion.Action.RECOMMEND
                AppsNeedToShowActionResponseDto.TypeDto.ADD_TO_MAIN_SCREEN -> AddActionSuggestion.Action.ADD_TO_MAIN_SCREEN
                // The response constant and the model constant carry different names here, so a
                // search for one name will not find the other.
                AppsNeedToShowActionResponseDto.TypeDto.RECOMMENDATION_NOTIFICATION -> AddActionSuggestion.Action.RECOMMENDATION_FROM_NOTIFICATION
                AppsNeedToShowActionResponseDto.TypeDto.NOTIFICATIONS_AUTO_PERMISSION -> AddActionSuggestion.Action.NOTIFICATIONS_AUTO_PERMISSION
                else -> AddActionSuggestion.Action.NONE
            },
            typeRecommendationInfo = from.typeRecommendationInfo ?: ""
        )
    }

    /**
     * Each scope name becomes a key with its allowed flag as the value. If a scope appears twice,
     * the map keeps the key's first position but the last value; for example, [("friends", true),
     * ("friends", false)] gives {"friends": false}.
     */
    fun mapToAllowedScopesMap(from: List<AppsMemberAllowedScopeItemDto>): Map<String, Boolean> {
        return from.associateBy(
            keySelector = { it.scope },
            valueTransform = { it.allowed }
        )
    }

    /**
     * Builds the shared app map before the sections, because every app-bearing section resolves
     * its entries by id from this map.
     */
    fun mapToAppsCatalogSectionsResponse(from: AppsMiniappsCatalogDto): AppsCatalogSectionsResponse {
        // Keys are the app ids converted to Long, so a duplicate id keeps only the last mapped
        // app. Copying into a LinkedHashMap keeps the response order of the apps and gives the
        // declared map type.
        val appsMap: LinkedHashMap<Long, WebApiApplication> = from.apps
            .associateBy(
                keySelector = { it.id.toLong() },
                valueTransform = { commonMapper.mapToWebApiApplication(it) })
            .toMap(LinkedHashMap())

        // Items whose payload type is not recognised map to null and are dropped, so the section
        // list can be shorter than from.items. count is passed through unchanged, and the last
        // constructor argument is always null here.
        return AppsCatalogSectionsResponse(
            from.items.mapNotNull { it.toCatalogSection(appsMap) },
            appsMap,
            from.count,
            null
        )
    }

    /**
     * Builds the same categories as the list payload branch of toCatalogSection, except that
     * trackcode is always empty here. image is null when the logo or its item list is absent.
     */
    fun mapToAppsCategoryList(from: AppsMiniappsCatalogItemPayloadListDto): List<AppsCategory> {
        return from.items.map {
            AppsCategory(
                title = it.title,
                sectionId = it.sectionId,
                image = it.logo?.items?.let(commonMapper::mapToWebImage),
                trackcode = ""
            )
        }
    }

    /**
     * Search items with no app are skipped, so items can hold fewer entries than count reports. A
     * null tag list becomes an empty list.
     */
    fun mapToAppsSearchResponse(from: AppsSearchResponseDto): AppsSearchResponse {
        return AppsSearchResponse(
            items = from.items.mapNotNull { it.app?.let(commonMapper::mapToWebApiApplication) },
            recommendedTags = from.recommendedTags?.map(::mapToSearchTag) ?: emptyList(),
            count = from.count
        )
    }

    /**
     * Copies the signature, timestamp and request id unchanged.
     */
    fun mapToAppsSecretHash(from: AppsGetSecretHashResponseDto) =
        AppsSecretHash(from.sign, from.ts, from.requestId)

    /**
     * The list DTO has no id or title, so the caller supplies the id, the title stays empty and
     * the view type is always LIST_SIMPLE.
     */
    fun mapToAppsSection(from: AppsCatalogListDto, sectionId: String) = AppsSection(
        id = sectionId,
        items = from.items.map(commonMapper::mapToWebApiApplication),
        title = "",
        count = from.count,
        viewType = AppsSection.ViewType.LIST_SIMPLE
    )

    /**
     * Each section keeps its own id, title and count. A null view type is treated as LIST_SIMPLE
     * before the lookup.
     */
    fun mapToAppsSectionList(from: List<AppsVkAppsSectionDto>) = from.map {
        AppsSection(
            id = it.id,
            items = it.items.map(commonMapper::mapToWebApiApplication),
            title = it.title,
            count = it.count,
            viewType = when (it.viewType ?: AppsVkAppsSectionViewTypeDto.LIST_SIMPLE) {
                // The when is used as a value over an enum with no else branch, so adding a
                // constant to the DTO enum stops this from compiling until it is mapped.
                AppsVkAppsSectionViewTypeDto.LIST_SIMPLE -> AppsSection.ViewType.LIST_SIMPLE
                AppsVkAppsSectionViewTypeDto.LIST_CAROUSEL -> AppsSection.ViewType.LIST_CAROUSEL
                AppsVkAppsSectionViewTypeDto.CAROUSEL -> AppsSection.ViewType.CAROUSEL
                AppsVkAppsSectionViewTypeDto.CAROUSEL_BANNER_COLOR -> AppsSection.ViewType.CAROUSEL_BANNER_COLOR
                AppsVkAppsSectionViewTypeDto.CAROUSEL_BANNER_IMAGE -> AppsSection.ViewType.CAROUSEL_BANNER_IMAGE
            }
        )
    }

    /**
     * YES gives SUCCESS and NO gives ERROR. The when has no else branch, so it must cover every
     * BaseBoolIntDto constant.
     */
    fun mapToCancelResult(from: BaseBoolIntDto) =
        when (from) {
            BaseBoolIntDto.YES -> OrdersCancelUserSubscription.CancelResult.SUCCESS
            BaseBoolIntDto.NO -> OrdersCancelUserSubscription.CancelResult.ERROR
        }

    /**
     * Only OK counts as success; any other constant gives FAILURE.
     */
    fun mapToConfirmResult(from: BaseOkResponseDto) =
        when (from) {
            BaseOkResponseDto.OK -> ConfirmResult.OK
            else -> ConfirmResult.FAILURE
        }

    /**
     * A WAITING subscription returns only its order id. Any other status builds the full info,
     * with the status found again from its raw string through Status.fromString.
     */
    fun mapToCreateSubscriptionResult(from: OrdersAppSubscriptionItemDto): CreateSubscriptionResult {
        return if (from.status == OrdersAppSubscriptionItemDto.StatusDto.WAITING) {
            CreateSubscriptionResult.Waiting(from.orderId)
        } else {
            // autoBuyChecked defaults to true here, whereas mapToWebOrderInfo defaults the same
            // flag to false. Missing images become an empty WebImage rather than null.
            CreateSubscriptionResult.Created(
                WebSubscriptionInfo(
                    orderId = from.orderId,
                    itemId = from.itemId,
                    status = Status.fromString(from.status.value),
                    photo = WebPhoto(from.images?.let(commonMapper::mapToWebImage) ?: WebImage(emptyList())),
                    name = from.name,
                    balance = from.balance ?: 0,
                    price = from.price ?: 0,
                    trialDuration = from.trialDuration ?: 0,
                    autoBuyEnabled = from.isAutoBuyEnabled ?: false,
                    autoBuyChecked = from.isAutoBuyChecked ?: true,
                    confirmHash = from.confirmHash,
                    period = from.period ?: 0,
                    expireTime = from.expireTime?.toLong() ?: 0L,
                    description = from.description
                )
            )
        }
    }

    /**
     * Nullable text becomes an empty string, and the expiry and trial expiry times become Long
     * with 0 when absent. cancelReason is reduced to a flag: a reason of "expired" gives true,
     * while null, "" or "  " give false.
     */
    fun mapToGameSubscription(from: OrdersSubscriptionDto) = GameSubscription(
        id = from.id,
        itemId = from.itemId,
        status = from.status,
        price = from.price,
        period = from.period,
        createTime = from.createTime,
        updateTime = from.updateTime,
        periodStartTime = from.periodStartTime,
        photoUrl = from.photoUrl ?: "",
        title = from.title ?: "",
        applicationName = from.applicationName ?: "",
        expireTime = from.expireTime?.toLong() ?: 0L,
        trialExpireTime = from.trialExpireTime?.toLong() ?: 0L,
        appId = from.appId ?: 0,
        cancelReason = !from.cancelReason.isNullOrBlank(),
        isGame = from.isGame ?: false
    )

    /**
     * Keys are the raw string values of the scope name enum, and a null description becomes "". A
     * repeated name keeps the last description.
     */
    fun mapToScopesMap(from: AppsGetScopesResponseDto): Map<String, String> {
        return from.items.associateBy(
            keySelector = { it.name.value },
            valueTransform = { it.description ?: "" }
        )
    }

    /**
     * Copies the tag id and name unchanged.
     */
    fun mapToSearchTag(from: SearchTagDto) = SearchTag(from.id, from.name)

    /**
     * Only OK gives SUCCESS; every other constant gives FAILURE.
     */
    fun mapToSubscriptionConfirmResult(from: BaseOkResponseDto) =
        when (from) {
            BaseOkResponseDto.OK -> SubscriptionConfirmResult.SUCCESS
            else -> SubscriptionConfirmResult.FAILURE
        }

    /**
     * Only the first app in the response is used and any further items are ignored. An empty list
     * throws IllegalStateException, with the whole DTO in the message.
     */
    fun mapToWebApiApplication(from: AppsGetResponseDto): WebApiApplication {
        val appDto = from.items.firstOrNull() ?: error("No app in AppsGetResponse: $from")
        return commonMapper.mapToWebApiApplication(appDto)
    }

    /**
     * Each recommendation wraps an app together with its own description and type. These values
     * overwrite the ones CommonMapper put on the freshly built application.
     */
    fun mapToWebApiApplicationList(from: AppsGetRecommendationsResponseDto): List<WebApiApplication> {
        return from.items.map { appDto ->
            commonMapper.mapToWebApiApplication(appDto.app).apply {
                // apply mutates the new WebApiApplication in place, so the description and type
                // properties must stay mutable for this to compile.
                description = appDto.description
                type = appDto.type.value
            }
        }
    }

    /**
     * Each activity keeps its id, name and badge. The icon goes through CommonMapper, and an
     * absent appId becomes 0.
     */
    fun mapToWebAppActivitiesList(from: List<AppsCatalogActivityItemDto>) = from.map {
        WebAppActivities(
            activityId = it.activityId,
            name = it.name,
            icon = commonMapper.mapToWebImage(it.icon),
            badge = it.badge,
            appId = it.appId ?: 0
        )
    }

    /**
     * Copies the view URL and the original URL unchanged.
     */
    fun mapToWebAppEmbeddedUrl(from: AppsGetEmbeddedUrlResponseDto) =
        WebAppEmbeddedUrl(from.viewUrl, from.originalUrl)

    /**
     * Profiles and score items are paired by index, and zip stops at the shorter list, so any
     * surplus entries on either side are dropped. The score takes points first, then level, then
     * score, then 0. hasScore is set only by points or score: level = 3 alone gives score 3 with
     * hasScore = false, while level = 5 with score = 10 gives score 5 with hasScore = true.
     */
    fun mapToWebGameLeaderboardList(from: AppsGetLeaderboardByAppResponseDto): List<WebGameLeaderboard> {
        return from.profiles.zip(from.items).map { (profile, item) ->
            WebGameLeaderboard(
                user = WebUserShortInfo(
                    profile.id,
                    profile.firstName ?: "",
                    profile.lastName ?: "",
                    profile.sex == BaseSexDto.FEMALE,
                    profile.isClosed ?: false,
                    profile.canAccessClosed ?: false,
                    WebImage(
                        listOf(
                            WebImageSize(profile.photo50 ?: "", 50, 50),
                            WebImageSize(profile.photo100 ?: "", 100, 100)
                        )
                    ),
                    null
                ),
                userId = profile.id,
                score = item.points ?: item.level ?: item.score ?: 0,
                hasScore = item.points != null || item.score != null
            )
        }
    }

    /**
     * Keeps the raw string value of the order status and the order id.
     */
    fun mapToWebOrder(from: OrdersBuyItemResponseDto) = WebOrder(
        status = from.status.value,
        orderId = from.orderId
    )

    /**
     * Builds the same fields as the Created branch of mapToCreateSubscriptionResult, minus the
     * subscription period data, plus whether the auto-buy checkbox is visible. All three auto-buy
     * flags default to false.
     */
    fun mapToWebOrderInfo(from: OrdersAppOrderItemDto) = WebOrderInfo(
        orderId = from.orderId,
        itemId = from.itemId,
        status = Status.fromString(from.status.value),
        photo = WebPhoto(from.images?.let(commonMapper::mapToWebImage) ?: WebImage(emptyList())),
        name = from.name,
        balance = from.balance ?: 0,
        price = from.price ?: 0,
        isAutoBuyEnabled = from.isAutoBuyEnabled ?: false,
        isAutoBuyCheckboxVisible = from.isAutoBuyCheckboxVisible ?: false,
        isAutoBuyChecked = from.isAutoBuyChecked ?: false,
        confirmHash = from.confirmHash
    )

    /**
     * Builds each user the same way as the leaderboard mapping. The flag is true only for FEMALE,
     * so a null sex gives false. Missing photos still produce 50 and 100 pixel sizes with empty
     * URLs, and the last constructor argument is null.
     */
    fun mapToWebUserShortInfoList(from: AppsGetFriendsListExtendedResponseDto): List<WebUserShortInfo> {
        return from.items.map { dto ->
            WebUserShortInfo(
                dto.id,
                dto.firstName ?: "",
                dto.lastName ?: "",
                dto.sex == BaseSexDto.FEMALE,
                dto.isClosed ?: false,
                dto.canAccessClosed ?: false,
                WebImage(
                    listOf(
                        WebImageSize(dto.photo50 ?: "", 50, 50),
                        WebImageSize(dto.photo100 ?: "", 100, 100)
                    )
                ),
                null
            )
        }
    }

    /**
     * A null DTO gives null, and null colors give an empty list. Each color string goes through
     * parseColor, so one malformed color throws out of the whole catalog mapping.
     */
    private fun toSectionTitle(dto: AppsMiniappsCatalogItemTextDto?): SectionTitle? = dto?.let {
        SectionTitle(
            title = it.value,
            colors = (dto.colors ?: emptyList()).map { color -> parseColor(color) }
        )
    }

    /**
     * A missing title or subtitle becomes empty text with null colors, so every panel has both.
     * The background color list is parsed as given, while a null arrow color list becomes empty.
     */
    private fun AppsMiniappsCatalogItemPayloadCardPanelDto.toCardPanel(): AppCard.Panel {
        return AppCard.Panel(
            title = toSectionTitle(title) ?: SectionTitle("", null),
            subtitle = toSectionTitle(subtitle) ?: SectionTitle("", null),
            backgroundColor = backgroundColor.map { parseColor(it) },
            arrowColors = (arrowColor ?: emptyList()).map { parseColor(it) }
        )
    }

    /**
     * The stack's description becomes its title. For each profile, a missing objectId gives uid 0
     * and missing images give an empty WebImage.
     */
    private fun ExploreWidgetsUserStackDto.toUserStack(): UserStack = UserStack(
        title = description,
        items = items.map { itemDto ->
            ProfileItem(
                uid = itemDto.objectId?.toLong() ?: 0L,
                backgroundImage = itemDto.items?.let(commonMapper::mapToWebImage) ?: WebImage(emptyList())
            )
        }
    )

    /**
     * Never returns null. A null action and any unhandled subtype both give an open-url action
     * with an empty url and an empty type, so callers always receive an object to act on.
     */
    private fun SuperAppUniversalWidgetActionDto?.toWebAction(): WebAction {
        if (this == null) {
            return WebActionOpenUrl(
                url = "",
                target = WebActionOpenUrl.Target.default_,
                fallbackAction = null,
                accessibilityLabel = null,
                type = ""
            )
        }
        // The branches choose by DTO subtype; any subtype not listed here reaches the else branch
        // and gets the same placeholder as a null action.
        return when (this) {
            is SuperAppUniversalWidgetActionDto.SuperAppUniversalWidgetActionCallDto -> {
                // No accessibility label or fallback is read from the DTO, and the peer id is
                // copied as is.
                WebActionCall(
                    peerId = peerId,
                    fallbackAction = null,
                    accessibilityLabel = null,
                    type = type.value
                )
            }

            is SuperAppUniversalWidgetActionDto.SuperAppUniversalWidgetActionOpenAppDto -> {
                // section is the name of the default target constant, not a value from the DTO.
                // The app id comes from the required launch params and is widened to Long, and a
                // null url becomes "".
                WebActionOpenVkApp(
                    section = WebActionOpenUrl.Target.default_.name,
                    appId = appLaunchParams.appId.toLong(),
                    url = url ?: "",
                    fallbackRedirectUrl = null,
                    fallbackAction = null,
                    accessibilityLabel = null,
                    type = type.value
                )
            }

            is SuperAppUniversalWidgetActionDto.SuperAppUniversalWidgetActionOpenNativeAppDto -> {
                // This is the only branch that converts a nested fallback. Because toWebAction
                // never returns null, an absent fallback becomes the empty open-url placeholder
                // instead of null.
                WebActionOpenNativeApp(
                    deepLink = deepLink,
                    packageName = packageName,
                    fallbackAction = fallbackAction.toWebAction(),
                    accessibilityLabel = null,
                    type = type.value
                )
            }

            is SuperAppUniversalWidgetActionDto.SuperAppUniversalWidgetActionOpenUrlDto -> {
                // The url is copied as is and the target is always the default target.
                WebActionOpenUrl(
                    url = url,
                    target = WebActionOpenUrl.Target.default_,
                    fallbackAction = null,
                    accessibilityLabel = null,
                    type = type.value
                )
            }

            is SuperAppUniversalWidgetActionDto.SuperAppUniversalWidgetActionGrantAccessDto -> {
                // Each needed permission is converted one by one, and GEO is the only one handled.
                WebActionRequestPermission(
                    permissions = neededPermissions.map {
                        // The when has no else branch, so a new permission constant in the DTO
                        // enum has to be mapped here before the code compiles again.
                        when (it) {
                            SuperAppUniversalWidgetPermissionsDto.GEO -> WebActionRequestPermission.Permission.GEO
                        }
                    },
                    fallbackAction = null,
                    accessibilityLabel = null,
                    type = type.value
                )
            }

            is SuperAppUniversalWidgetActionDto.SuperAppUniversalWidgetActionSendMessageDto -> {
                // A null message text becomes "" and a missing confirmation flag becomes false;
                // the peer id is copied as is.
                WebActionSendMessage(
                    peerId = peerId,
                    message = WebMessage(
                        text = message?.text.orEmpty(),
                        payload = message?.payload.toString(),
                        showConfirmation = message?.showConfirmation ?: false
                    ),
                    fallbackAction = null,
                    accessibilityLabel = null,
                    type = type.value
                )
            }

            else -> WebActionOpenUrl(
                url = "",
                target = WebActionOpenUrl.Target.default_,
                fallbackAction = null,
                accessibilityLabel = null,
                type = ""
            )
        }
    }

    /**
     * A null badge stays null. Otherwise a missing promo becomes "", a missing counter becomes 0,
     * and missing flags become false.
     */
    private fun SuperAppBadgeInfoDto?.toBadgeInfo(): BadgeInfo? {
        if (this == null) return null
        return BadgeInfo(
            promo = promo.orEmpty(),
            isNew = isNew ?: false,
            hasDot = hasDot ?: false,
            counter = counter ?: 0,
            isFavourite = isFavourite ?: false
        )
    }

    /**
     * A null footer gives null. Any payload other than a user stack throws IllegalStateException
     * naming the footer type, and that exception leaves mapToAppsCatalogSectionsResponse.
     */
    private fun ExploreWidgetsBaseFooterDto?.toUserStackFooter(): UserStackFooter? {
        if (this == null) return null

        // Copying the payload into a local val lets the is-check below smart-cast it for the rest
        // of the method.
        val payload = this.payload
        if (payload !is ExploreWidgetsBaseFooterPayloadDto.ExploreWidgetsUserStackDto) {
            error("Unknown footer type: $type")
        }

        // Builds its profiles with the same defaults as toUserStack: a missing objectId gives uid
        // 0 and missing images give an empty WebImage.
        return UserStackFooter(
            title = payload.description,
            items = payload.items.map { itemDto ->
                ProfileItem(
                    uid = itemDto.objectId?.toLong() ?: 0L,
                    backgroundImage = itemDto.items?.let(commonMapper::mapToWebImage) ?: WebImage(emptyList())
                )
            }
        )
    }

    /**
     * Returns null for an unrecognised payload, which the caller drops. The header always has a
     * title and may have a subtitle and a button. The footer is converted before the payload is
     * examined.
     */
    private fun AppsMiniappsCatalogItemDto.toCatalogSection(
        itemAppsMap: LinkedHashMap<Long, WebApiApplication>
    ): AppsCatalogSection? {
        // Keeps the item's own id, which differs from the sectionId that some payloads carry.
        val sectionId = id

        // Each header color list has exactly one entry. A title with no style gives [TRANSPARENT],
        // not an empty list, because parseColor turns null into TRANSPARENT.
        val header = this.header?.let { headerDto ->
            SectionHeader(
                title = headerDto.title?.let {
                    // A header with no title still gets a SectionTitle with empty text and null
                    // colors.
                    SectionTitle(
                        title = it.value,
                        colors = listOf(parseColor(it.style?.color?.value))
                    )
                } ?: SectionTitle(title = "", colors = null),
                subtitle = headerDto.subtitle?.let {
                    // Unlike the title, a missing subtitle stays null.
                    SectionTitle(
                        title = it.value,
                        colors = listOf(parseColor(it.style?.color?.value))
                    )
                },
                button = headerDto.button?.let {
                    // A missing button title becomes "". A missing action gives a null action,
                    // because toLegacyWebAction returns null for null input.
                    SectionButton(
                        title = it.title?.value.orEmpty(),
                        action = it.action.toLegacyWebAction()
                    )
                }
            )
        }

        // The footer is mapped for every section type, so an unknown footer fails the whole item.
        val sectionFooter = footer.toUserStackFooter()

        // The payload subtype chooses the section type. Only the two card sections receive the
        // footer built above.
        return when (val itemDto = this.payload) {
            is AppsMiniappsCatalogItemPayloadDto.AppsMiniappsCatalogItemPayloadListDto -> {
                // Every category inherits the section's trackcode, or "" when it is absent.
                AppsCategoriesSection(
                    id = sectionId,
                    trackcode = trackcode ?: "",
                    header = header,
                    categories = itemDto.items.map {
                        // A category's image is null when its logo or the logo's item list is
                        // missing.
                        AppsCategory(
                            title = it.title,
                            sectionId = it.sectionId,
                            image = it.logo?.items?.let(commonMapper::mapToWebImage),
                            trackcode = trackcode ?: ""
                        )
                    }
                )
            }

            is AppsMiniappsCatalogItemPayloadDto.AppsMiniappsCatalogItemPayloadAppsDto -> {
                // Each app entry must have a matching id in itemAppsMap, or toSectionAppItem
                // throws and the whole response fails. sectionId comes from the payload, not from
                // the item id.
                AppsHorizontalListSection(
                    id = sectionId,
                    trackcode = trackcode ?: "",
                    header = header,
                    apps = itemDto.apps.map { dto -> dto.toSectionAppItem(itemAppsMap, trackcode ?: "") },
                    sectionId = itemDto.sectionId
                )
            }

            is AppsMiniappsCatalogItemPayloadDto.AppsMiniappsCatalogItemPayloadAppPaginatedDto -> {
                // Null color lists become empty lists, and missing images become an empty
                // WebImage. The action goes through toWebAction, so a null action becomes the
                // empty open-url placeholder, while a null badge stays null.
                AppsPaginatedSection(
                    id = sectionId,
                    trackcode = trackcode ?: "",
                    header = header,
                    rowsCount = itemDto.rowsCount,
                    items = itemDto.items.map { dto ->
                        CustomItem(
                            uid = dto.uid,
                            titleText = dto.name,
                            iconColors = dto.iconColor?.map { parseColor(it) } ?: listOf(),
                            backdropColor = dto.backgroundColor?.map { parseColor(it) } ?: listOf(),
                            titleColors = dto.iconColor?.map { parseColor(it) } ?: listOf(),
                            subTitleColors = dto.titleColor?.map { parseColor(it) } ?: listOf(),
                            subTitleText = dto.title.orEmpty(),
                            headerImages = dto.images?.let(commonMapper::mapToWebImage) ?: WebImage(listOf()),
                            action = dto.action.toWebAction(),
                            badge = dto.badgeInfo.toBadgeInfo(),
                            trackCode = dto.trackCode.orEmpty()
                        )
                    },
                    sectionId = itemDto.sectionId
                )
            }

            is AppsMiniappsCatalogItemPayloadDto.AppsMiniappsCatalogItemPayloadCardsDto -> {
                // Null entries are filtered out of each card's background colors before parsing,
                // so [null, "#FF0000"] gives one color. The single-card branch below parses its
                // list without that filter.
                AppCardsSection(
                    id = sectionId,
                    trackcode = trackcode.orEmpty(),
                    header = header,
                    footer = sectionFooter,
                    cards = itemDto.items.map { dto ->
                        AppCard(
                            app = dto.toCardSectionAppItem(trackcode.orEmpty(), itemAppsMap),
                            image = dto.backgroundImage.items?.let(commonMapper::mapToWebImage) ?: WebImage(emptyList()),
                            backgroundColors = dto.backgroundColor.filterNotNull().map(::parseColor),
                            title = toSectionTitle(dto.title),
                            subtitle = toSectionTitle(dto.subtitle),
                            panel = dto.panel?.toCardPanel(),
                            trackCode = trackcode.orEmpty()
                        )
                    }
                )
            }

            is AppsMiniappsCatalogItemPayloadDto.AppsMiniappsCatalogItemPayloadCardDto -> {
                // Holds one card built the same way as each entry of the cards section, and
                // resolves its app through the same map lookup.
                AppCardSection(
                    id = sectionId,
                    trackcode = trackcode.orEmpty(),
                    header = header,
                    footer = sectionFooter,
                    item = AppCard(
                        app = itemDto.toCardSectionAppItem(trackcode.orEmpty(), itemAppsMap),
                        image = itemDto.backgroundImage.items?.let(commonMapper::mapToWebImage) ?: WebImage(emptyList()),
                        backgroundColors = itemDto.backgroundColor.map(::parseColor),
                        title = toSectionTitle(itemDto.title),
                        subtitle = toSectionTitle(itemDto.subtitle),
                        panel = itemDto.panel?.toCardPanel(),
                        trackCode = trackcode.orEmpty()
                    )
                )
            }

            else -> {
                // The unknown section is logged at debug level and turned into null, so the caller
                // drops it without failing the response.
                WebLogger.d("Unknown section type: $this")
                null
            }
        }
    }

    // Missing or blank colors become transparent.
    private fun parseColor(color: String?): Int {
        // Color.parseColor accepts formats such as "#RRGGBB" and "#AARRGGBB" and throws
        // IllegalArgumentException for anything it cannot read. That exception is not caught
        // anywhere in this class.
        return if (color.isNullOrBlank()) Color.TRANSPARENT
        else Color.parseColor(color)
    }

    /**
     * Resolves a catalog app entry against the prebuilt map and adds the entry's webview URL, uid,
     * badge, trackcode and optional user stack.
     */
    private fun AppsMiniappsCatalogAppDto.toSectionAppItem(
        appsMap: LinkedHashMap<Long, WebApiApplication>,
        trackcode: String
    ): SectionAppItem {
        val id = this.id.toLong()
        // checkNotNull throws IllegalStateException when a section refers to an app id that is not
        // in the response's app list, so both lists must agree.
        val app = checkNotNull(appsMap[id]) {
            "Response doesn't contains app with id: $id"
        }
        return SectionAppItem(
            app = app,
            additionalUrl = webviewUrl,
            uid = uid,
            badge = badgeInfo.toBadgeInfo(),
            trackcode = trackcode,
            userStack = userStack?.toUserStack()
        )
    }

    /**
     * Overload for the card DTO used inside a cards list. It reads the same fields and performs
     * the same map lookup as the overload for the single-card payload below.
     */
    private fun AppsMiniappsCatalogItemPayloadCardDto.toCardSectionAppItem(
        trackcode: String,
        appsMap: LinkedHashMap<Long, WebApiApplication>
    ): SectionAppItem {
        val id = this.app.id.toLong()
        // A card whose app id is not in the map throws IllegalStateException and fails the whole
        // catalog mapping.
        val app = checkNotNull(appsMap[id]) {
            "Response doesn't contains app with id: $id"
        }
        return SectionAppItem(
            app = app,
            additionalUrl = this.app.webviewUrl,
            uid = this.app.uid,
            badge = this.app.badgeInfo.toBadgeInfo(),
            trackcode = trackcode,
            userStack = this.app.userStack?.toUserStack()
        )
    }

    /**
     * Overload for the single-card payload subtype; overload resolution picks it from the receiver
     * type in the single-card branch.
     */
    private fun AppsMiniappsCatalogItemPayloadDto.AppsMiniappsCatalogItemPayloadCardDto.toCardSectionAppItem(
        trackcode: String,
        appsMap: LinkedHashMap<Long, WebApiApplication>
    ): SectionAppItem {
        val id = this.app.id.toLong()
        // The same rule applies: the card's app id must be in the map, or the mapping throws.
        val app = checkNotNull(appsMap[id]) {
            "Response doesn't contains app with id: $id"
        }
        return SectionAppItem(
            app = app,
            additionalUrl = this.app.webviewUrl,
            uid = this.app.uid,
            badge = this.app.badgeInfo.toBadgeInfo(),
            trackcode = trackcode,
            userStack = this.app.userStack?.toUserStack()
        )
    }

    /**
     * A null action gives null here, unlike toWebAction. Every branch converts fallbackAction by
     * calling itself, so a chain of fallbacks is mapped to its full depth and ends at the first
     * null.
     */
    private fun ExploreWidgetsBaseActionDto?.toLegacyWebAction(): WebAction? {
        if (this == null) return null
        // The when covers every constant of the action type enum with no else branch, so a new
        // type must be added here before the code compiles again.
        return when (type) {
            // A missing url becomes "" and the target is always the default target.
            ExploreWidgetsBaseActionTypeDto.OPEN_URL -> {
                WebActionOpenUrl(
                    url = url.orEmpty(),
                    target = WebActionOpenUrl.Target.default_,
                    fallbackAction = fallbackAction.toLegacyWebAction(),
                    accessibilityLabel = null,
                    type = type.value
                )
            }

            // These three types produce the same action. Missing launch params give appId 0L, and
            // the section is the name of the default target.
            ExploreWidgetsBaseActionTypeDto.OPEN_MINI_APP,
            ExploreWidgetsBaseActionTypeDto.OPEN_GAMES_SECTION,
            ExploreWidgetsBaseActionTypeDto.OPEN_GAME -> {
                WebActionOpenVkApp(
                    section = WebActionOpenUrl.Target.default_.name,
                    appId = appLaunchParams?.appId ?: 0L,
                    url = url.orEmpty(),
                    fallbackRedirectUrl = null,
                    fallbackAction = fallbackAction.toLegacyWebAction(),
                    accessibilityLabel = null,
                    type = type.value
                )
            }

            // A missing sectionId becomes "".
            ExploreWidgetsBaseActionTypeDto.OPEN_SECTION -> {
                WebActionOpenSection(
                    section = sectionId.orEmpty(),
                    fallbackAction = fallbackAction.toLegacyWebAction(),
                    accessibilityLabel = null,
                    type = type.value
                )
            }

            // A missing package name becomes "", while the deep link is copied as is.
            ExploreWidgetsBaseActionTypeDto.OPEN_NATIVE_APP -> {
                WebActionOpenNativeApp(
                    deepLink = deepLink,
                    packageName = packageName.orEmpty(),
                    fallbackAction = fallbackAction.toLegacyWebAction(),
                    accessibilityLabel = null,
                    type = type.value
                )
            }

            // Missing permissions give an empty list, and GEO is the only permission handled.
            ExploreWidgetsBaseActionTypeDto.GRANT_ACCESS -> {
                WebActionRequestPermission(
                    permissions = neededPermissions?.map {
                        when (it) {
                            ExploreWidgetsPermissionsDto.GEO -> WebActionRequestPermission.Permission.GEO
                        }
                    }.orEmpty(),
                    fallbackAction = fallbackAction.toLegacyWebAction(),
                    accessibilityLabel = null,
                    type = type.value
                )
            }

            // A missing peerId becomes 0 after conversion to Int. Missing message text and payload
            // become "", and a missing confirmation flag becomes false.
            ExploreWidgetsBaseActionTypeDto.SEND_MESSAGE -> {
                WebActionSendMessage(
                    peerId = peerId?.toInt() ?: 0,
                    message = WebMessage(
                        text = message?.text.orEmpty(),
                        payload = message?.payload.orEmpty(),
                        showConfirmation = message?.showConfirmation ?: false
                    ),
                    fallbackAction = fallbackAction.toLegacyWebAction(),
                    accessibilityLabel = null,
                    type = type.value
                )
            }

            // Carries only the type and the converted fallback; it reads no other field of the
            // DTO.
            ExploreWidgetsBaseActionTypeDto.LOCALITY_PICKER -> {
                WebActionLocalityPicker(
                    fallbackAction = fallbackAction.toLegacyWebAction(),
                    accessibilityLabel = null,
                    type = type.value
                )
            }

            // A missing peerId becomes 0; unlike the send-message branch, no Int conversion is
            // applied.
            ExploreWidgetsBaseActionTypeDto.CALL -> {
                WebActionCall(
                    peerId = peerId ?: 0,
                    fallbackAction = fallbackAction.toLegacyWebAction(),
                    accessibilityLabel = null,
                    type = type.value
                )
            }

            // Like the locality picker, this carries only the type and the converted fallback.
            ExploreWidgetsBaseActionTypeDto.REDESIGN_V3_HEADER -> {
                WebActionOnboardingRedesignV3(
                    fallbackAction = fallbackAction.toLegacyWebAction(),
                    accessibilityLabel = null,
                    type = type.value
                )
            }
        }
    }

    /**
     * Passes the JSON object straight to the AppLaunchParams constructor and does no parsing of
     * its own.
     */
    fun mapToAppLaunchParams(from: JSONObject) = AppLaunchParams(from)
}
