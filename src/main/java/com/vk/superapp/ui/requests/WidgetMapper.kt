/*
 * Turns SuperApp item DTOs from the server into the UI widget models that the super-app screen
 * shows. The public entry point is mapWidgetResult. It wraps the private mapWidget in runCatching,
 * so a missing payload, a missing required field or an unrecognised payload type comes back as a
 * failed Result instead of a thrown exception. mapWidget picks the branch from the payload's
 * subtype. Each branch fills the shared fields from the item DTO and the type-specific payload
 * through MiscMappers extensions. Universal widget payloads go to a lazily created
 * UniWidgetMapper, and two private helpers convert leaderboard members and custom menu items.
 */
package com.vk.superapp.ui.requests

import com.vk.api.generated.superApp.dto.SuperAppCustomMenuItemDto
import com.vk.api.generated.superApp.dto.SuperAppItemDto
import com.vk.api.generated.superApp.dto.SuperAppMiniWidgetItemDto
import com.vk.api.generated.superApp.dto.SuperAppWidgetPayloadDto
import com.vk.api.generated.vkRun.dto.VkRunLeaderboardMemberDto
import com.vk.core.extensions.toLowerCaseDefault
import com.vk.dto.common.id.UserId
import com.vk.superapp.api.dto.app.WebImage
import com.vk.superapp.api.dto.app.WebPhoto
import com.vk.superapp.api.dto.assistant.AssistantSuggest
import com.vk.superapp.api.dto.menu.BadgeInfo
import com.vk.superapp.ui.uniwidgets.WidgetObjects
import com.vk.superapp.ui.uniwidgets.dto.CardUniWidget
import com.vk.superapp.ui.uniwidgets.dto.CounterUniWidget
import com.vk.superapp.ui.uniwidgets.dto.InformerUniWidget
import com.vk.superapp.ui.uniwidgets.dto.InternalUniWidget
import com.vk.superapp.ui.uniwidgets.dto.ScrollUniWidget
import com.vk.superapp.ui.uniwidgets.dto.TableUniWidget
import com.vk.superapp.ui.widgets.ExchangeItem
import com.vk.superapp.ui.widgets.SuperAppWidget
import com.vk.superapp.ui.widgets.SuperAppWidgetAssistantV2
import com.vk.superapp.ui.widgets.SuperAppWidgetCoronaDynamic
import com.vk.superapp.ui.widgets.SuperAppWidgetExchange
import com.vk.superapp.ui.widgets.SuperAppWidgetMusic
import com.vk.superapp.ui.widgets.SuperAppWidgetOnboardingPanel
import com.vk.superapp.ui.widgets.SuperAppWidgetVkRun
import com.vk.superapp.ui.widgets.WidgetBasePayload
import com.vk.superapp.ui.widgets.menu.CustomMenuInfo
import com.vk.superapp.ui.widgets.menu.SuperAppWidgetCustomMenu
import com.vk.superapp.ui.widgets.miniwidgets.DefaultMiniWidget
import com.vk.superapp.ui.widgets.miniwidgets.ExchangeMiniWidget
import com.vk.superapp.ui.widgets.miniwidgets.MiniWidgetItem
import com.vk.superapp.ui.widgets.miniwidgets.SuperAppMiniWidget

import java.util.Objects

/**
 * The widgetObjects constructor parameter is not stored as a property. Only the lazy initializer
 * below captures it, to build the universal-widget mapper.
 */
class WidgetMapper(
    widgetObjects: WidgetObjects
) {
    /**
     * Built on the first universal widget payload and reused after that, so mapping only
     * non-universal widgets never constructs it. Kotlin's default lazy mode is synchronized, so
     * concurrent first calls still create just one instance.
     */
    private val uniWidgetMapper by lazy { UniWidgetMapper(widgetObjects) }

    /**
     * Java callers see the declared Exception; Kotlin callers go through mapWidgetResult, which
     * catches everything. with(MiscMappers) brings the mapping extensions into scope.
     * requireNonNull throws a NullPointerException with the message "No payload" when the item has
     * none. run makes the payload the receiver, so bare names such as title, trackCode or items
     * read payload fields, while item-level data is always reached through dto.
     */
    @Throws(Exception::class)
    private fun mapWidget(dto: SuperAppItemDto): SuperAppWidget = with(MiscMappers) { Objects.requireNonNull(dto.payload, "No payload").run {
        // Every branch repeats the same item-level fields: ids, widget type, queue settings,
        // widget settings, and the payload hash, which becomes "" when absent. Universal widgets
        // pass no size, and mini widgets take size from the payload's widgetSize; all other kinds
        // use dto.size. The !! fields, such as showcase and dock items or the corona increases,
        // are required: a null one throws and fails the whole widget. Each WidgetBasePayload
        // passes the payload itself to mapAdditionalHeaderIconBlock. Showcase menus and dock
        // blocks both become SuperAppWidgetCustomMenu, but only showcase menus carry a footer.
        when (this) {
            is SuperAppWidgetPayloadDto.SuperAppMiniWidgetsDto -> SuperAppMiniWidget(
                id = dto.mapWidgetIds(),
                widgetType = dto.type.mapWidgetType(),
                queueSettings = dto.mapQueueSettings(),
                widgetSettings = dto.mapWidgetSettings(),
                payloadHash = dto.payloadHash.orEmpty(),
                payload = SuperAppMiniWidget.Payload(
                    items = items.orEmpty().map { item ->
                        val headerIconAlign = when (item.headerIconAlign) {
                            // The alignment is worked out once per item and shared by both item
                            // kinds below. An absent alignment maps to UNKNOWN rather than
                            // failing.
                            SuperAppMiniWidgetItemDto.HeaderIconAlignDto.BOTTOM -> MiniWidgetItem.HeaderIconAlign.BOTTOM
                            SuperAppMiniWidgetItemDto.HeaderIconAlignDto.TOP -> MiniWidgetItem.HeaderIconAlign.TOP
                            // This when is used as an expression, so it must be exhaustive.
                            // Listing BOTTOM, TOP and null therefore covers every value the DTO
                            // field can hold.
                            null -> MiniWidgetItem.HeaderIconAlign.UNKNOWN
                        }
                        // Only MW_EXCHANGE items become ExchangeMiniWidget. Every other type,
                        // including any new server type, falls through to DefaultMiniWidget, so
                        // unknown item types never fail the widget.
                        when (item.type) {
                            SuperAppMiniWidgetItemDto.TypeDto.MW_EXCHANGE -> {
                                // currencyDefaultValue is required. If it is null, !! throws out
                                // of the items map and the whole mini-widget block fails, not just
                                // this item. The missing currency texts become "", and a missing
                                // header icon stays null.
                                ExchangeMiniWidget(
                                    type = item.type.value,
                                    uid = item.uid,
                                    action = item.action.mapWebAction(),
                                    headerIcon = item.headerIcon?.mapWebImage(),
                                    headerIconAlign = headerIconAlign,
                                    currencyName = item.currencyName.orEmpty(),
                                    currencyDeltaPercent = item.currencyDeltaPercent.orEmpty(),
                                    currencyDefaultSymbol = item.currencyDefaultSymbol.orEmpty(),
                                    currencyDefaultValue = item.currencyDefaultValue!!.asDouble(),
                                )
                            }
                            else -> {
                                // A null isCropHeaderIcon counts as false, because only an
                                // explicit true passes the == true check. Title and subtitle are
                                // read from their value field, and a missing object or value
                                // becomes "".
                                DefaultMiniWidget(
                                    type = item.type.value,
                                    uid = item.uid,
                                    action = item.action.mapWebAction(),
                                    headerIcon = item.headerIcon?.mapWebImage(),
                                    headerIconAlign = headerIconAlign,
                                    isCropHeaderIcon = item.isCropHeaderIcon == true,
                                    title = item.title?.value.orEmpty(),
                                    subtitle = item.subtitle?.value.orEmpty(),
                                )
                            }
                        }
                    },
                    basePayload = WidgetBasePayload(
                        trackCode = trackCode.orEmpty(),
                        weight = weight.mapWeight(),
                        additionalHeaderIcon = additionalHeaderIcon?.mapAdditionalHeaderIconBlock(this),
                        headerRightType = headerRightType.mapHeaderRightImageType(),
                    )
                ),
                size = when (widgetSize) {
                    // There is no else branch, so the payload's two widget sizes map one to one. A
                    // new DTO constant would need its own branch here for this code to compile.
                    SuperAppWidgetPayloadDto.SuperAppMiniWidgetsDto.WidgetSizeDto.BIG -> SuperAppMiniWidget.WidgetSize.BIG
                    SuperAppWidgetPayloadDto.SuperAppMiniWidgetsDto.WidgetSizeDto.SMALL -> SuperAppMiniWidget.WidgetSize.SMALL
                },
            )

            is SuperAppWidgetPayloadDto.SuperAppWidgetOnboardingPanelDto -> SuperAppWidgetOnboardingPanel(
                id = dto.mapWidgetIds(),
                widgetType = dto.type.mapWidgetType(),
                queueSettings = dto.mapQueueSettings(),
                widgetSettings = dto.mapWidgetSettings(),
                payloadHash = dto.payloadHash.orEmpty(),
                trackCode = trackCode,
                weight = weight.mapWeight(),
                icon = icon.mapWebImage(),
                title = title,
                subtitle = subtitle,
                closable = closable,
                action = action.mapBaseWebAction(),
            )

            is SuperAppWidgetPayloadDto.SuperAppWidgetShowcaseMenuDto -> SuperAppWidgetCustomMenu(
                id = dto.mapWidgetIds(),
                widgetType = dto.type.mapWidgetType(),
                size = dto.size.mapWidgetSize(),
                queueSettings = dto.mapQueueSettings(),
                widgetSettings = dto.mapWidgetSettings(),
                payloadHash = dto.payloadHash.orEmpty(),
                payload = SuperAppWidgetCustomMenu.Payload(
                    menuInfo = items!!.map { it.mapCustomMenuItem() },
                    footerMenu = footer?.mapCustomMenuItem(),
                    basePayload = WidgetBasePayload(
                        trackCode = trackCode.orEmpty(),
                        weight = weight.mapWeight(),
                        additionalHeaderIcon = additionalHeaderIcon?.mapAdditionalHeaderIconBlock(this),
                        headerRightType = headerRightType.mapHeaderRightImageType(),
                    )
                )
            )

            is SuperAppWidgetPayloadDto.SuperAppWidgetDockBlockDto -> SuperAppWidgetCustomMenu(
                id = dto.mapWidgetIds(),
                widgetType = dto.type.mapWidgetType(),
                size = dto.size.mapWidgetSize(),
                queueSettings = dto.mapQueueSettings(),
                widgetSettings = dto.mapWidgetSettings(),
                payloadHash = dto.payloadHash.orEmpty(),
                payload = SuperAppWidgetCustomMenu.Payload(
                    menuInfo = items!!.map { it.mapCustomMenuItem() },
                    footerMenu = null,
                    basePayload = WidgetBasePayload(
                        trackCode = trackCode.orEmpty(),
                        weight = weight.mapWeight(),
                        additionalHeaderIcon = additionalHeaderIcon?.mapAdditionalHeaderIconBlock(this),
                        headerRightType = headerRightType.mapHeaderRightImageType(),
                    )
                )
            )

            is SuperAppWidgetPayloadDto.SuperAppWidgetAssistantV2Dto -> SuperAppWidgetAssistantV2(
                id = dto.mapWidgetIds(),
                widgetType = dto.type.mapWidgetType(),
                size = dto.size.mapWidgetSize(),
                queueSettings = dto.mapQueueSettings(),
                widgetSettings = dto.mapWidgetSettings(),
                payloadHash = dto.payloadHash.orEmpty(),
                payload = SuperAppWidgetAssistantV2.Payload(
                    title = title,
                    headerIcon = headerIcon.mapWebImage().run(::WebPhoto),
                    suggests = suggests.map {
                        // The suggestion id is turned into a string, so a numeric id 7 becomes
                        // "7", and a missing id becomes "". Missing text becomes "". Payload,
                        // type, callback data and event are passed through unchanged.
                        AssistantSuggest(
                            id = it.id?.toString().orEmpty(),
                            text = it.text.orEmpty(),
                            payload = it.payload,
                            type = it.type,
                            callbackData = it.callbackData,
                            event = it.event
                        )
                    },
                    basePayload = WidgetBasePayload(
                        trackCode = trackCode.orEmpty(),
                        weight = weight.mapWeight(),
                        additionalHeaderIcon = additionalHeaderIcon?.mapAdditionalHeaderIconBlock(this),
                        headerRightType = headerRightType.mapHeaderRightImageType(),
                    ),
                )
            )

            is SuperAppWidgetPayloadDto.SuperAppWidgetCovidDynamicDto -> SuperAppWidgetCoronaDynamic(
                id = dto.mapWidgetIds(),
                widgetType = dto.type.mapWidgetType(),
                size = dto.size.mapWidgetSize(),
                queueSettings = dto.mapQueueSettings(),
                widgetSettings = dto.mapWidgetSettings(),
                payloadHash = dto.payloadHash.orEmpty(),
                payload = SuperAppWidgetCoronaDynamic.Payload(
                    title = title,
                    webviewAppId = appId ?: 0,
                    webviewUrl = webviewUrl,
                    totalIncrease = totalIncrease!!,
                    totalIncreaseLabel = totalIncreaseLabel.orEmpty(),
                    localIncrease = localIncrease!!,
                    localIncreaseLabel = localIncreaseLabel.orEmpty(),
                    timelineDynamic = timelineDynamic.orEmpty(),
                    basePayload = WidgetBasePayload(
                        trackCode = trackCode.orEmpty(),
                        weight = weight.mapWeight(),
                        additionalHeaderIcon = additionalHeaderIcon?.mapAdditionalHeaderIconBlock(this),
                        headerRightType = headerRightType.mapHeaderRightImageType(),
                    )
                )
            )

            is SuperAppWidgetPayloadDto.SuperAppWidgetMusicDto -> SuperAppWidgetMusic(
                id = dto.mapWidgetIds(),
                widgetType = dto.type.mapWidgetType(),
                size = dto.size.mapWidgetSize(),
                queueSettings = dto.mapQueueSettings(),
                widgetSettings = dto.mapWidgetSettings(),
                payloadHash = dto.payloadHash.orEmpty(),
                payload = SuperAppWidgetMusic.Payload(
                    title = title,
                    mainText = mainText,
                    additionalText = additionalText.orEmpty(),
                    coverImage = coverPhotosUrl?.map { it.mapWebImageSize() }?.run(::WebImage),
                    blockId = blockId,
                    link = link,
                    basePayload = WidgetBasePayload(
                        trackCode = trackCode.orEmpty(),
                        weight = weight.mapWeight(),
                        additionalHeaderIcon = additionalHeaderIcon?.mapAdditionalHeaderIconBlock(this),
                        headerRightType = headerRightType.mapHeaderRightImageType(),
                    )
                )
            )

            is SuperAppWidgetPayloadDto.SuperAppWidgetVkRunDto -> SuperAppWidgetVkRun(
                id = dto.mapWidgetIds(),
                widgetType = dto.type.mapWidgetType(),
                size = dto.size.mapWidgetSize(),
                queueSettings = dto.mapQueueSettings(),
                widgetSettings = dto.mapWidgetSettings(),
                payloadHash = dto.payloadHash.orEmpty(),
                payload = SuperAppWidgetVkRun.Payload(
                    title = title,
                    webviewAppId = appId ?: 0,
                    webviewUrl = webviewUrl,
                    leaderboardPosition = leaderboard?.positionText,
                    leaderboard = leaderboard?.leaderboard?.map {
                        // Each leaderboard member is converted by mapUserShortInfo below. When the
                        // payload has no leaderboard block, both the position text and this list
                        // are null rather than empty. Missing step and kilometre counts default to
                        // 0 and their texts to "".
                        it.mapUserShortInfo()
                    },
                    stepCount = stepCount ?: 0,
                    stepCountText = stepCountText.orEmpty(),
                    kmCount = kmCount ?: 0F,
                    kmCountText = kmCountText.orEmpty(),
                    stub = newUserContent!!.run {
                        // newUserContent is required: a VkRun payload without it throws at the !!
                        // and the widget fails. Inside this run, mainText and icon come from the
                        // new-user content, not from the outer payload. The light icon is mapped
                        // unconditionally, while the dark icon stays null when absent.
                        SuperAppWidgetVkRun.Stub(
                            mainText = mainText,
                            text = secondaryText,
                            icon = icon.mapWebImage(),
                            iconDark = iconDark?.mapWebImage(),
                        )
                    },
                    headerIcon = headerIcon?.mapWebImage(),
                    basePayload = WidgetBasePayload(
                        trackCode = trackCode.orEmpty(),
                        weight = weight.mapWeight(),
                        headerRightType = headerRightType.mapHeaderRightImageType(),
                        additionalHeaderIcon = additionalHeaderIcon?.mapAdditionalHeaderIconBlock(this),
                    )
                )
            )

            is SuperAppWidgetPayloadDto.SuperAppWidgetExchangeRatesDto -> SuperAppWidgetExchange(
                id = dto.mapWidgetIds(),
                widgetType = dto.type.mapWidgetType(),
                size = dto.size.mapWidgetSize(),
                queueSettings = dto.mapQueueSettings(),
                widgetSettings = dto.mapWidgetSettings(),
                payloadHash = dto.payloadHash.orEmpty(),
                payload = SuperAppWidgetExchange.Payload(
                    title = title,
                    webviewAppId = appId ?: 0,
                    webviewUrl = webviewUrl,
                    items = items.orEmpty().map {
                        // Each exchange row needs value, deltaAbsolute and deltaPercent. If any
                        // one of them is missing in any row, !! throws and the whole exchange
                        // widget fails. A null items list gives an empty row list, and a missing
                        // name or currency symbol becomes "".
                        ExchangeItem(
                            name = it.name.orEmpty(),
                            currencySymbol = it.currencySymbol.orEmpty(),
                            value = it.value!!.asDouble(),
                            deltaAbsolute = it.deltaAbsolute!!.asDouble(),
                            deltaPercent = it.deltaPercent!!.asDouble(),
                            webview = it.webviewUrl
                        )
                    },
                    footerText = footerText.orEmpty(),
                    informationWebviewUrl = informationWebviewUrl,
                    basePayload = WidgetBasePayload(
                        trackCode = trackCode.orEmpty(),
                        weight = weight.mapWeight(),
                        headerRightType = headerRightType.mapHeaderRightImageType(),
                        additionalHeaderIcon = additionalHeaderIcon?.mapAdditionalHeaderIconBlock(this),
                    )
                )
            )

            is SuperAppWidgetPayloadDto.SuperAppUniversalWidgetTypeCardPayloadDto -> CardUniWidget(
                id = dto.mapWidgetIds(),
                widgetType = dto.type.mapWidgetType(),
                queueSettings = dto.mapQueueSettings(),
                widgetSettings = dto.mapWidgetSettings(),
                payloadHash = dto.payloadHash.orEmpty(),
                payload = uniWidgetMapper.mapCardUniPayload(this)
            )

            is SuperAppWidgetPayloadDto.SuperAppUniversalWidgetTypeInformerPayloadDto -> InformerUniWidget(
                id = dto.mapWidgetIds(),
                widgetType = dto.type.mapWidgetType(),
                queueSettings = dto.mapQueueSettings(),
                widgetSettings = dto.mapWidgetSettings(),
                payloadHash = dto.payloadHash.orEmpty(),
                payload = uniWidgetMapper.mapInformerUniPayload(this)
            )

            is SuperAppWidgetPayloadDto.SuperAppUniversalWidgetTypeCounterPayloadDto -> CounterUniWidget(
                id = dto.mapWidgetIds(),
                widgetType = dto.type.mapWidgetType(),
                queueSettings = dto.mapQueueSettings(),
                widgetSettings = dto.mapWidgetSettings(),
                payloadHash = dto.payloadHash.orEmpty(),
                payload = uniWidgetMapper.mapCounterUniPayload(this)
            )

            is SuperAppWidgetPayloadDto.SuperAppUniversalWidgetTypeScrollPayloadDto -> ScrollUniWidget(
                id = dto.mapWidgetIds(),
                widgetType = dto.type.mapWidgetType(),
                queueSettings = dto.mapQueueSettings(),
                widgetSettings = dto.mapWidgetSettings(),
                payloadHash = dto.payloadHash.orEmpty(),
                payload = uniWidgetMapper.mapScrollUniPayload(this)
            )

            is SuperAppWidgetPayloadDto.SuperAppUniversalWidgetTypeInternalPayloadDto -> InternalUniWidget(
                id = dto.mapWidgetIds(),
                widgetType = dto.type.mapWidgetType(),
                queueSettings = dto.mapQueueSettings(),
                widgetSettings = dto.mapWidgetSettings(),
                payloadHash = dto.payloadHash.orEmpty(),
                payload = uniWidgetMapper.mapInternalUniPayload(this)
            )

            is SuperAppWidgetPayloadDto.SuperAppUniversalWidgetTypeTablePayloadDto -> TableUniWidget(
                id = dto.mapWidgetIds(),
                widgetType = dto.type.mapWidgetType(),
                queueSettings = dto.mapQueueSettings(),
                widgetSettings = dto.mapWidgetSettings(),
                payloadHash = dto.payloadHash.orEmpty(),
                payload = uniWidgetMapper.mapTableUniPayload(this)
            )

            else -> {
                // Any payload subtype not listed above, including a newly added one, ends here.
                // The message includes the payload's toString, and mapWidgetResult turns the
                // exception into a failed Result.
                throw IllegalArgumentException("Unknown widget: $this")
            }
        }
    } }

    /**
     * Builds one leaderboard entry. The numeric user id is wrapped through UserId.fromLegacyValue,
     * while the name and the three photo sizes are copied as they are, with no defaults applied.
     */
    private fun VkRunLeaderboardMemberDto.mapUserShortInfo(): SuperAppWidgetVkRun.UserShortInfo {
        return SuperAppWidgetVkRun.UserShortInfo(
            userId = UserId.fromLegacyValue(user.id),
            nameFormatted = user.name,
            photo50 = user.photo50,
            photo100 = user.photo100,
            photo200 = user.photo200
        )
    }

    /**
     * Converts one showcase or dock menu entry. MiscMappers is opened again here because this
     * helper runs outside mapWidget's with block.
     */
    private fun SuperAppCustomMenuItemDto.mapCustomMenuItem(): CustomMenuInfo {
        return with(MiscMappers) {
            // type comes from the DTO enum constant's name, passed through toLowerCaseDefault, not
            // from a server string. Missing name, track code and title become "". The three
            // colours are passed through as they are.
            CustomMenuInfo(
                type = type.name.toLowerCaseDefault(),
                name = name.orEmpty(),
                uid = uid,
                trackCode = trackCode.orEmpty(),
                title = title.orEmpty(),
                badge = badgeInfo?.run {
                    // Null badge flags become false, a null counter becomes 0, and a missing promo
                    // becomes "". When badgeInfo itself is absent, the badge is null rather than
                    // an empty badge.
                    BadgeInfo(
                        promo = promo.orEmpty(),
                        isNew = isNew ?: false,
                        hasDot = hasDot ?: false,
                        counter = counter ?: 0,
                        isFavourite = isFavourite ?: false,
                    )
                },
                titleColor = titleColor,
                iconColor = iconColor,
                backgroundColor = backgroundColor,
                image = images?.run {
                    // The image is built from the base image list only when one is present, so an
                    // item without images gets a null image. The action is handled the same way
                    // and stays null when absent.
                    mapWebImageFromBaseImages()
                },
                action = action?.mapWebAction()
            )
        }
    }

    /**
     * Maps a single item DTO. Errors in one item never escape as exceptions; they come back as a
     * failed Result that holds the exception, and the caller decides whether to skip that widget.
     */
    fun mapWidgetResult(item: SuperAppItemDto): Result<SuperAppWidget> {
        // runCatching catches every Throwable thrown during mapping. That includes the "No
        // payload" NullPointerException, failed !! checks and the IllegalArgumentException for
        // unknown payloads.
        return runCatching {
            mapWidget(item)
        }
    }

}
