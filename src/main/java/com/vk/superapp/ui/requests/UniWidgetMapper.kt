/*
 * Converts universal-widget payload DTOs of the card, scroll, informer, internal, counter and
 * table types into the UI payload objects that the widget views consume. Each public map method
 * works in two passes. First it turns the DTO's rootStyle into style objects, applying defaults.
 * Then it maps the content blocks, passing those styles in as fallbacks to the private helpers,
 * and it ends with a WidgetBasePayload built the same way for every type. The only state is
 * widgetObjects, which supplies mini-app, user and group images for entity image blocks. Actions
 * and inline images go through MiscMappers.
 */
package com.vk.superapp.ui.requests

import com.vk.api.generated.superApp.dto.SuperAppUniversalWidgetAlignDto
import com.vk.api.generated.superApp.dto.SuperAppUniversalWidgetBaseBadgeDto
import com.vk.api.generated.superApp.dto.SuperAppUniversalWidgetBaseBadgeStyleDto
import com.vk.api.generated.superApp.dto.SuperAppUniversalWidgetButtonStyleDto
import com.vk.api.generated.superApp.dto.SuperAppUniversalWidgetButtonStyleTypeDto
import com.vk.api.generated.superApp.dto.SuperAppUniversalWidgetColorDto
import com.vk.api.generated.superApp.dto.SuperAppUniversalWidgetFooterDto
import com.vk.api.generated.superApp.dto.SuperAppUniversalWidgetIconDto
import com.vk.api.generated.superApp.dto.SuperAppUniversalWidgetImageBlockDto
import com.vk.api.generated.superApp.dto.SuperAppUniversalWidgetImageStyleDto
import com.vk.api.generated.superApp.dto.SuperAppUniversalWidgetTextBlockDto
import com.vk.api.generated.superApp.dto.SuperAppUniversalWidgetTextStyleDto
import com.vk.api.generated.superApp.dto.SuperAppUniversalWidgetTypeCounterRootStyleDto
import com.vk.api.generated.superApp.dto.SuperAppUniversalWidgetTypeInformerRowLeftDto
import com.vk.api.generated.superApp.dto.SuperAppUniversalWidgetTypeInformerRowRightDto
import com.vk.api.generated.superApp.dto.SuperAppUniversalWidgetTypeScrollRootStyleDto
import com.vk.api.generated.superApp.dto.SuperAppUniversalWidgetUpdatedTimeDto
import com.vk.api.generated.superApp.dto.SuperAppUniversalWidgetVerticalAlignDto
import com.vk.api.generated.superApp.dto.SuperAppUniversalWidgetWeightDto
import com.vk.api.generated.superApp.dto.SuperAppWidgetPayloadDto
import com.vk.core.util.Screen
import com.vk.superapp.ui.uniwidgets.WidgetObjects
import com.vk.superapp.ui.uniwidgets.blocks.AvatarStackBlock
import com.vk.superapp.ui.uniwidgets.blocks.AvatarsBlock
import com.vk.superapp.ui.uniwidgets.blocks.BadgeBlock
import com.vk.superapp.ui.uniwidgets.blocks.BaseBlock
import com.vk.superapp.ui.uniwidgets.blocks.ButtonBlock
import com.vk.superapp.ui.uniwidgets.blocks.CounterBlock
import com.vk.superapp.ui.uniwidgets.blocks.EmptyBlock
import com.vk.superapp.ui.uniwidgets.blocks.FooterBlock
import com.vk.superapp.ui.uniwidgets.blocks.HeaderBlock
import com.vk.superapp.ui.uniwidgets.blocks.HorizontalAlignment
import com.vk.superapp.ui.uniwidgets.blocks.IconBlock
import com.vk.superapp.ui.uniwidgets.blocks.ImageBlock
import com.vk.superapp.ui.uniwidgets.blocks.InformerRowBlock
import com.vk.superapp.ui.uniwidgets.blocks.ScrollItemBlock
import com.vk.superapp.ui.uniwidgets.blocks.TableBlock
import com.vk.superapp.ui.uniwidgets.blocks.TextBlock
import com.vk.superapp.ui.uniwidgets.blocks.VerticalAlign
import com.vk.superapp.ui.uniwidgets.blocks.WidgetColor
import com.vk.superapp.ui.uniwidgets.config.SuperappTextStylesBridge
import com.vk.superapp.ui.uniwidgets.dto.CardUniWidget
import com.vk.superapp.ui.uniwidgets.dto.CounterUniWidget
import com.vk.superapp.ui.uniwidgets.dto.InformerUniWidget
import com.vk.superapp.ui.uniwidgets.dto.InternalUniWidget
import com.vk.superapp.ui.uniwidgets.dto.ScrollUniWidget
import com.vk.superapp.ui.uniwidgets.dto.TableRow
import com.vk.superapp.ui.uniwidgets.dto.TableUniWidget
import com.vk.superapp.ui.widgets.WidgetBasePayload
import com.vk.superapp.ui.widgets.WidgetUpdateLabel

/**
 * Holds no state except widgetObjects, so one instance can map any number of payloads; results
 * depend on widgetObjects being filled with the objects that the payload references.
 */
@Suppress("FunctionNaming")
class UniWidgetMapper(private val widgetObjects: WidgetObjects) {

    /**
     * Builds the card text styles first because the title and subtitle blocks use them as
     * fallbacks. Blocks that are absent become EmptyBlock rather than null.
     */
    fun mapCardUniPayload(payload: SuperAppWidgetPayloadDto.SuperAppUniversalWidgetTypeCardPayloadDto): CardUniWidget.Payload {
        // rootStyle may be null here; mapTextStyle(null) then yields TEXT_PRIMARY with no font for
        // each of the three styles.
        val rootStyle = payload.rootStyle
        val style = CardUniWidget.Style(
            titleStyle = mapTextStyle(rootStyle?.title),
            subtitleStyle = mapTextStyle(rootStyle?.subtitle),
            descStyle = mapTextStyle(rootStyle?.secondSubtitle)
        )
        // Tapping the whole card triggers this action; it is null when the DTO sends none.
        val action = payload.action?.let { MiscMappers.mapWebAction(it) }
        // The header icon is reduced to the url of the variant chosen for width Screen.dp(24). A
        // missing icon or variant leaves the url null, and a missing title becomes an empty
        // string.
        val headerBlock = HeaderBlock.create(
            payload.headerIcon?.let { MiscMappers.mapWebImage(it) }?.getImageByWidth(Screen.dp(24))?.url,
            null,
            payload.headerTitle.orEmpty(),
            payload.additionalHeader
        )
        // A card needs an image: payload.image must be non-null or this throws
        // NullPointerException. A null style lets mapImageBlock fall back to the image's own style
        // or to SMALL/SQUARE/TOP.
        val imageBlock = mapImageBlock(payload.image!!, null)
        // Falls back to EmptyBlock instead of null so that the card data always holds a block in
        // every slot.
        val titleBlock = payload.title?.let { mapTextBlock(it, style.titleStyle) } ?: EmptyBlock
        val subtitleBlock = payload.subtitle?.let { mapTextBlock(it, style.subtitleStyle) } ?: EmptyBlock
        // A null footer becomes EmptyBlock; see mapFooter.
        val footerBlock = mapFooter(payload.footer)
        // Only an inline additionalHeaderIcon image yields a picture. An entity image gives a null
        // image here, but its action is still extracted with payload as context. The size is
        // always SMALL.
        val buttonBlock = ImageBlock(
            image = (payload.additionalHeaderIcon?.image
                as? SuperAppUniversalWidgetImageBlockDto.SuperAppUniversalWidgetImageInlineDto)?.
                    items?.let { MiscMappers.mapWebImage(it) },
            style = ImageBlock.Style(ImageBlock.Style.Size.SMALL),
            action = payload.additionalHeaderIcon?.image?.let { MiscMappers.extractAndMapWebAction(it, payload) }
        )
        val cardData = CardUniWidget.CardData(
            header = headerBlock,
            imageBlock = imageBlock,
            titleBlock = titleBlock,
            subtitleBlock = subtitleBlock,
            footerBlock = footerBlock,
            buttonBlock = buttonBlock
        )
        // Like the text styles above, imagePadding tolerates a null rootStyle.
        return CardUniWidget.Payload(
            action = action,
            cardData = cardData,
            imagePadding = rootStyle?.imagePadding ?: false,
            animation = payload.animation?.let {
                // A missing repeatCount is stored as -1.
                CardUniWidget.Animation(url = it.url, repeatCount = it.repeatCount ?: -1)
            },
            widgetBasePayload = WidgetBasePayload(
                trackCode = payload.trackCode.orEmpty(),
                weightType = MiscMappers.mapWeight(payload.weight),
                updateLabel = payload.updatedTime?.mapUpdatedTime(),
                additionalHeaderIcon = payload.additionalHeaderIcon?.let {
                    // The same additionalHeaderIcon is mapped a second time into the base payload,
                    // separately from the card's buttonBlock.
                    MiscMappers.mapAdditionalHeaderIconBlock(it, payload)
                },
                rightHeaderImageType = MiscMappers.mapHeaderRightImageType(payload.headerRightType)
            )
        )
    }

    /**
     * Unlike the card mapper, this one reads rootStyle without a null check, so the scroll DTO
     * must carry it.
     */
    fun mapScrollUniPayload(payload: SuperAppWidgetPayloadDto.SuperAppUniversalWidgetTypeScrollPayloadDto): ScrollUniWidget.Payload {
        val rootStyle = payload.rootStyle
        // One style is shared by every scroll item, so all items get the same size, alignment and
        // text styles.
        val style = ScrollItemBlock.Style(
            size = when (rootStyle.size) {
                SuperAppUniversalWidgetTypeScrollRootStyleDto.SizeDto.REGULAR -> ScrollItemBlock.Size.REGULAR
                SuperAppUniversalWidgetTypeScrollRootStyleDto.SizeDto.LARGE -> ScrollItemBlock.Size.LARGE
                SuperAppUniversalWidgetTypeScrollRootStyleDto.SizeDto.EXTRA_LARGE -> ScrollItemBlock.Size.EXTRA_LARGE
                // A missing size falls back to REGULAR, both here and in the image-size lookup
                // below.
                null -> ScrollItemBlock.Size.REGULAR
            },
            alignment = when (rootStyle.align) {
                SuperAppUniversalWidgetAlignDto.LEFT -> HorizontalAlignment.LEFT
                SuperAppUniversalWidgetAlignDto.CENTER -> HorizontalAlignment.CENTER
                SuperAppUniversalWidgetAlignDto.RIGHT -> HorizontalAlignment.RIGHT
                // With no align sent, items are centred.
                null -> HorizontalAlignment.CENTER
            },
            imageStyle = rootStyle.image?.mapImageStyle(
                ScrollItemBlock.Style.getImageSize(
                    when (rootStyle.size) {
                        SuperAppUniversalWidgetTypeScrollRootStyleDto.SizeDto.REGULAR -> ScrollItemBlock.Size.REGULAR
                        SuperAppUniversalWidgetTypeScrollRootStyleDto.SizeDto.LARGE -> ScrollItemBlock.Size.LARGE
                        SuperAppUniversalWidgetTypeScrollRootStyleDto.SizeDto.EXTRA_LARGE -> ScrollItemBlock.Size.EXTRA_LARGE
                        null -> ScrollItemBlock.Size.REGULAR
                    }
                )
            ) ?: ImageBlock.Style(
                size = ImageBlock.Style.Size.SMALL,
                outline = ImageBlock.Style.Outline.SQUARE,
                verticalAlign = VerticalAlign.TOP
            ),
            titleStyle = mapTextStyle(rootStyle.title),
            descStyle = mapTextStyle(rootStyle.description),
            badgeAlignment = when (rootStyle.badge?.align) {
                SuperAppUniversalWidgetBaseBadgeStyleDto.AlignDto.LEFT -> HorizontalAlignment.LEFT
                SuperAppUniversalWidgetBaseBadgeStyleDto.AlignDto.RIGHT -> HorizontalAlignment.RIGHT
                // Badges sit on the right unless the DTO asks for LEFT.
                null -> HorizontalAlignment.RIGHT
            }
        )
        // A null items list yields an empty list of scroll items, not an error.
        return ScrollUniWidget.Payload(
            action = payload.action?.let { MiscMappers.mapWebAction(it) },
            header = HeaderBlock.create(
                payload.headerIcon?.let { MiscMappers.mapWebImage(it) }?.getImageByWidth(Screen.dp(24))?.url,
                null,
                payload.headerTitle.orEmpty(),
                payload.additionalHeader
            ),
            scrollItemStyle = style,
            items = payload.items.orEmpty().map { item ->
                ScrollItemBlock(
                    imageBlock = mapImageBlock(item.image!!, style.imageStyle),
                    titleBlock = item.title?.let { mapTextBlock(it, style.titleStyle) },
                    descBlock = item.description?.let { mapTextBlock(it, style.descStyle) },
                    badgeBlock = item.badge?.let { mapBadge(it, style.badgeAlignment) },
                    action = item.action?.let { MiscMappers.mapWebAction(it) }
                )

            },
            footer = mapFooter(payload.footer),
            widgetBasePayload = WidgetBasePayload(
                trackCode = payload.trackCode.orEmpty(),
                weightType = MiscMappers.mapWeight(payload.weight),
                updateLabel = payload.updatedTime?.mapUpdatedTime(),
                additionalHeaderIcon = payload.additionalHeaderIcon?.let {
                    // Mapped from the same additionalHeaderIcon structure as the other widget
                    // types, with this payload passed in as context.
                    MiscMappers.mapAdditionalHeaderIconBlock(it, payload)
                },
                rightHeaderImageType = MiscMappers.mapHeaderRightImageType(payload.headerRightType)
            )
        )
    }

    /**
     * Informer rows are styled positionally: the style at rootStyle index i applies to row i. A
     * left, middle or right style is null when that part of the style entry is absent.
     */
    fun mapInformerUniPayload(payload: SuperAppWidgetPayloadDto.SuperAppUniversalWidgetTypeInformerPayloadDto):
            InformerUniWidget.Payload {
        // A null rootStyle gives an empty style list. Any row would then fail with
        // IndexOutOfBoundsException when it looks up index 0.
        val informerRowStyles = payload.rootStyle?.map { subtypeRowDto ->
            val leftStyle = subtypeRowDto.left?.let { leftDto ->
                InformerUniWidget.LeftData.Style(
                    imageStyle = leftDto.image?.mapImageStyle(ImageBlock.Style.Size.MEDIUM)
                        ?: ImageBlock.Style(
                            size = ImageBlock.Style.Size.SMALL,
                            outline = ImageBlock.Style.Outline.SQUARE,
                            verticalAlign = VerticalAlign.TOP
                        ),
                    iconStyle = leftDto.icon?.let {
                        // An icon style sent for the left side always becomes SMALL. The colour
                        // goes through mapColor, so null is NONE, and the vertical alignment
                        // defaults to TOP.
                        IconBlock.Style(
                            size = IconBlock.Size.SMALL,
                            color = it.color.mapColor(),
                            verticalAlign = it.verticalAlign.mapVerticalAlign() ?: VerticalAlign.TOP
                        )
                    } ?: IconBlock.Style(color = WidgetColor.NONE, verticalAlign = VerticalAlign.TOP),
                    badgeAlign = leftDto.badge?.align?.let {
                        // A null badge align falls through to the RIGHT default after the let.
                        when (it) {
                            SuperAppUniversalWidgetBaseBadgeStyleDto.AlignDto.LEFT -> HorizontalAlignment.LEFT
                            SuperAppUniversalWidgetBaseBadgeStyleDto.AlignDto.RIGHT -> HorizontalAlignment.RIGHT
                        }
                    } ?: HorizontalAlignment.RIGHT
                )
            }

            // The avatar style is fixed at NONE size with a CIRCLE outline whatever the DTO says.
            // The vertical alignment defaults to CENTER here, not TOP as elsewhere.
            val middleStyle = subtypeRowDto.middle?.let { middleDto ->
                InformerUniWidget.MiddleData.Style(
                    title = mapTextStyle(middleDto.title),
                    subtitle = mapTextStyle(middleDto.subtitle),
                    secondSubtitle = mapTextStyle(middleDto.secondSubtitle),
                    avatarStyle = ImageBlock.Style(
                        size = ImageBlock.Style.Size.NONE,
                        outline = ImageBlock.Style.Outline.CIRCLE
                    ),
                    buttons = (middleDto.button?.let { listOf(it) } ?: middleDto.buttons).orEmpty()
                        .map { mapButtonStyle(it) },
                    verticalAlign = middleDto.verticalAlign.mapVerticalAlign() ?: VerticalAlign.CENTER
                )
            }

            // The counter size is always REGULAR. buttonStyle is never null because mapButtonStyle
            // maps a missing button to OUTLINE_TEXT.
            val rightStyle = subtypeRowDto.right?.let { rightDto ->
                InformerUniWidget.RightData.Style(
                    size = InformerUniWidget.RightData.Style.CounterSize.REGULAR,
                    counterStyle = TextBlock.Style(
                        color = rightDto.counter?.color?.mapColor() ?: WidgetColor.TEXT_PRIMARY,
                        font = when (rightDto.counter?.weight) {
                            // An unknown or absent weight leaves the font null, matching
                            // mapTextStyle.
                            SuperAppUniversalWidgetWeightDto.LIGHT -> SuperappTextStylesBridge.FontWeight.LIGHT
                            SuperAppUniversalWidgetWeightDto.REGULAR -> SuperappTextStylesBridge.FontWeight.REGULAR
                            SuperAppUniversalWidgetWeightDto.MEDIUM -> SuperappTextStylesBridge.FontWeight.MEDIUM
                            null -> null
                        }
                    ),
                    iconStyle = rightDto.icon?.let {
                        IconBlock.Style(
                            size = IconBlock.Size.SMALL,
                            color = it.color.mapColor(),
                            verticalAlign = it.verticalAlign.mapVerticalAlign() ?: VerticalAlign.TOP
                        )
                    } ?: IconBlock.Style(color = WidgetColor.NONE, verticalAlign = VerticalAlign.TOP),
                    buttonStyle = mapButtonStyle(rightDto.button)
                )
            }

            // Each style entry yields one row style, even when all three sides are null.
            InformerRowBlock.Style(leftStyle, middleStyle, rightStyle)
        } ?: listOf()
        // Header, footer and base payload are built as in the other widget types; only the rows
        // differ.
        return InformerUniWidget.Payload(
            action = payload.action?.let { MiscMappers.mapWebAction(it) },
            header = HeaderBlock.create(
                payload.headerIcon?.let { MiscMappers.mapWebImage(it) }?.getImageByWidth(Screen.dp(24))?.url,
                null,
                payload.headerTitle.orEmpty(),
                payload.additionalHeader
            ),
            rows = payload.rows?.mapIndexed { index, informerRowDto ->

                // Rows without their own style reuse the first one
                val rowStyle = informerRowStyles[if (index >= informerRowStyles.size) {
                    // With 2 styles and 4 rows, rows 2 and 3 take style 0, while rows 0 and 1 take
                    // their own.
                    0
                } else {
                    // An index inside the style list selects the matching style.
                    index
                }]

                // Each of the three sides is optional and mapped only when the row DTO contains
                // it.
                InformerRowBlock(
                    leftData = informerRowDto.left?.let { left ->
                        when (left) {
                            is SuperAppUniversalWidgetTypeInformerRowLeftDto.SuperAppUniversalWidgetTypeInformerRowImageDto -> {
                                // The image payload must be present. A badge on the left requires
                                // the row's left style to exist, or rowStyle.left!! throws.
                                InformerUniWidget.LeftData.Image(
                                    image = mapImageBlock(left.payload!!, rowStyle.left?.imageStyle),
                                    badge = left.badge?.let { badge ->
                                        mapBadge(badge, rowStyle.left!!.badgeAlign)
                                    }
                                )
                            }
                            is SuperAppUniversalWidgetTypeInformerRowLeftDto.SuperAppUniversalWidgetTypeInformerRowIconDto -> {
                                // The icon's own style wins over the row's icon style, which wins
                                // over the NONE/TOP default inside mapIcon.
                                InformerUniWidget.LeftData.Icon(
                                    icon = mapIcon(left.payload!!, rowStyle.left?.iconStyle),
                                    badge = left.badge?.let { badge ->
                                        mapBadge(badge, rowStyle.left!!.badgeAlign)
                                    }
                                )
                            }
                        }
                    }, middleData = informerRowDto.middle?.let {
                        // The middle title is required (title!!), while the subtitles and avatars
                        // are optional. A single button takes precedence over the buttons list.
                        InformerUniWidget.MiddleData(
                            titleBlock = mapTextBlock(it.title!!, rowStyle.middle?.title),
                            subtitleBlock = it.subtitle?.let { titleDto ->
                                mapTextBlock(titleDto, rowStyle.middle?.subtitle)
                            },
                            secondSubtitleBlock = it.secondSubtitle?.let { titleDto ->
                                mapTextBlock(titleDto, rowStyle.middle?.secondSubtitle)
                            },
                            avatarsBlock = it.avatars?.let { images ->
                                AvatarsBlock(images.map { image -> mapImageBlock(image, null) })
                            },
                            buttons = (it.button?.let { button -> listOf(button) } ?: it.buttons).orEmpty()
                                .mapIndexed { index, button ->
                                    // Buttons without a matching column style are dropped
                                    rowStyle.middle?.buttons?.getOrNull(index)?.let { buttonStyle ->
                                        ButtonBlock(
                                            text = button.title?.value.orEmpty(),
                                            icon = button.icon?.let { icon -> mapIcon(icon, null) },
                                            action = MiscMappers.mapWebAction(button.action),
                                            style = button.style?.let { style ->
                                                mapButtonStyle(style)
                                            } ?: buttonStyle
                                        )
                                    }
                                }.filterNotNull(),
                            style = rowStyle.middle
                        )
                    }, rightData = informerRowDto.right?.let { right ->
                        when (right) {
                            is SuperAppUniversalWidgetTypeInformerRowRightDto.SuperAppUniversalWidgetTypeInformerRowCounterDto -> {
                                // Needs both a counter payload and a right style for this row,
                                // since the size is read through rowStyle.right!!.
                                InformerUniWidget.RightData.Counter(
                                    counterBlock = mapTextBlock(
                                        dto = right.payload!!,
                                        customStyle = rowStyle.right?.counterStyle
                                    ),
                                    counterSize = rowStyle.right!!.size
                                )
                            }
                            is SuperAppUniversalWidgetTypeInformerRowRightDto.SuperAppUniversalWidgetTypeInformerRowButtonDto -> {
                                // The button's own style wins. Otherwise the row's right
                                // buttonStyle is used, which requires that the style entry has a
                                // right part.
                                InformerUniWidget.RightData.Button(
                                    ButtonBlock(
                                        text = right.payload!!.title?.value.orEmpty(),
                                        icon = right.payload!!.icon?.let { icon -> mapIcon(icon, null) },
                                        action = MiscMappers.mapWebAction(right.payload!!.action),
                                        style = right.payload!!.style?.let { style ->
                                            mapButtonStyle(style)
                                        } ?: rowStyle.right!!.buttonStyle!!
                                    )
                                )
                            }
                            is SuperAppUniversalWidgetTypeInformerRowRightDto.SuperAppUniversalWidgetTypeInformerRowIconDto -> {
                                // A null right style lets mapIcon use the icon's own style or its
                                // default.
                                InformerUniWidget.RightData.Icon(
                                    icon = mapIcon(right.payload!!, rowStyle.right?.iconStyle)
                                )
                            }
                            is SuperAppUniversalWidgetTypeInformerRowRightDto.SuperAppUniversalWidgetUserStackDto -> {
                                // A missing user-stack payload yields an empty avatar list with a
                                // count of 0.
                                InformerUniWidget.RightData.Avatars(
                                    avatarsBlock = AvatarStackBlock(
                                        imageBlocks = right.payload?.items.orEmpty().map { image ->
                                            mapImageBlock(image, null)
                                        },
                                        count = right.payload?.count ?: 0
                                    )
                                )
                            }
                        }
                    }, action = informerRowDto.action?.let { action ->
                        MiscMappers.mapWebAction(action)
                    }
                )
            } ?: listOf(),
            footer = mapFooter(footer = payload.footer),
            widgetBasePayload = WidgetBasePayload(
                trackCode = payload.trackCode.orEmpty(),
                weightType = MiscMappers.mapWeight(payload.weight),
                updateLabel = payload.updatedTime?.mapUpdatedTime(),
                additionalHeaderIcon = payload.additionalHeaderIcon?.let {
                    // Base payload mapping identical to the other widget types.
                    MiscMappers.mapAdditionalHeaderIconBlock(it, payload)
                },
                rightHeaderImageType = MiscMappers.mapHeaderRightImageType(payload.headerRightType)
            )
        )
    }

    /**
     * Both rootStyle.title and rootStyle.subtitle must be present, because the !! after each let
     * throws when either is null.
     */
    fun mapInternalUniPayload(payload: SuperAppWidgetPayloadDto.SuperAppUniversalWidgetTypeInternalPayloadDto):
            InternalUniWidget.Payload {
        val rootStyle = payload.rootStyle
        // The title style is stored in the style but no title block is built from the payload
        // here.
        val style = InternalUniWidget.Style(
            rootStyle.title?.let { mapTextStyle(it) }!!,
            rootStyle.subtitle?.let { mapTextStyle(it) }!!
        )
        // The header carries only the icon url; title and additional header are passed as null,
        // and the footer is always EmptyBlock.
        return InternalUniWidget.Payload(
            action = payload.action?.let { MiscMappers.mapWebAction(it) },
            header = HeaderBlock.create(
                payload.headerIcon?.let { MiscMappers.mapWebImage(it) }?.getImageByWidth(Screen.dp(24))?.url,
                null,
                null,
                null
            ),
            subtitleBlock = payload.subtitle?.let {
                // A subtitle without its own style takes the root subtitle style.
                mapTextBlock(
                    it,
                    style.subtitleStyle
                )
            } ?: EmptyBlock,
            footer = EmptyBlock,
            style = style,
            widgetBasePayload = WidgetBasePayload(
                trackCode = payload.trackCode.orEmpty(),
                weightType = MiscMappers.mapWeight(payload.weight),
                updateLabel = payload.updatedTime?.mapUpdatedTime(),
                additionalHeaderIcon = payload.additionalHeaderIcon?.let {
                    // Base payload mapping identical to the other widget types.
                    MiscMappers.mapAdditionalHeaderIconBlock(it, payload)
                },
                rightHeaderImageType = MiscMappers.mapHeaderRightImageType(payload.headerRightType)
            )
        )
    }

    /**
     * Every counter item shares one order and one set of text styles, taken from the root style.
     */
    fun mapCounterUniPayload(payload: SuperAppWidgetPayloadDto.SuperAppUniversalWidgetTypeCounterPayloadDto):
            CounterUniWidget.Payload {
        val rootStyle = payload.rootStyle
        // A null rootStyle is tolerated: order becomes CLASSIC and every text style becomes
        // TEXT_PRIMARY with no font.
        val style = CounterBlock.Style(
            order = when (rootStyle?.order) {
                SuperAppUniversalWidgetTypeCounterRootStyleDto.OrderDto.CLASSIC -> CounterBlock.Order.CLASSIC
                SuperAppUniversalWidgetTypeCounterRootStyleDto.OrderDto.CENTERED -> CounterBlock.Order.CENTERED
                SuperAppUniversalWidgetTypeCounterRootStyleDto.OrderDto.INVERSE -> CounterBlock.Order.INVERSE
                null -> CounterBlock.Order.CLASSIC
            },
            counterStyle = mapTextStyle(rootStyle?.counter),
            titleStyle = mapTextStyle(rootStyle?.title),
            descStyle = mapTextStyle(rootStyle?.subtitle)

        )
        // A null items list gives no counters; each item's counter text is always mapped, while
        // title and description are optional.
        return CounterUniWidget.Payload(
            action = payload.action?.let { MiscMappers.mapWebAction(it) },
            header = HeaderBlock.create(
                payload.headerIcon?.let { MiscMappers.mapWebImage(it) }?.getImageByWidth(Screen.dp(24))?.url,
                null,
                payload.headerTitle.orEmpty(),
                payload.additionalHeader
            ),
            counters = payload.items.orEmpty().map { item ->
                CounterBlock(
                    order = style.order,
                    counterBlock = mapTextBlock(item.counter, style.counterStyle),
                    titleBlock = item.title?.let { mapTextBlock(it, style.titleStyle) },
                    descBlock = item.subtitle?.let { mapTextBlock(it, style.descStyle) },
                    action = item.action?.let { MiscMappers.mapWebAction(it) }
                )
            },
            footer = mapFooter(payload.footer),
            widgetBasePayload = WidgetBasePayload(
                trackCode = payload.trackCode.orEmpty(),
                weightType = MiscMappers.mapWeight(payload.weight),
                updateLabel = payload.updatedTime?.mapUpdatedTime(),
                additionalHeaderIcon = payload.additionalHeaderIcon?.let {
                    // Base payload mapping identical to the other widget types.
                    MiscMappers.mapAdditionalHeaderIconBlock(it, payload)
                },
                rightHeaderImageType = MiscMappers.mapHeaderRightImageType(payload.headerRightType)
            )
        )
    }

    /**
     * Column styles come from rootStyle.columns by position; each row cell is styled by the column
     * at the same index.
     */
    fun mapTableUniPayload(payload: SuperAppWidgetPayloadDto.SuperAppUniversalWidgetTypeTablePayloadDto):
            TableUniWidget.Payload {
        // A column with no image style gets SMALL and SQUARE. The vertical alignment is left to
        // the ImageBlock.Style default, unlike the other fallbacks, which set TOP.
        val style = TableUniWidget.Style(
            payload.rootStyle.columns.map { item ->
                TableBlock.Style(
                    alignment = when (item.align) {
                        // A missing column align centres the column.
                        SuperAppUniversalWidgetAlignDto.LEFT -> HorizontalAlignment.LEFT
                        SuperAppUniversalWidgetAlignDto.CENTER -> HorizontalAlignment.CENTER
                        SuperAppUniversalWidgetAlignDto.RIGHT -> HorizontalAlignment.RIGHT
                        null -> HorizontalAlignment.CENTER
                    },
                    imageStyle = item.image?.mapImageStyle(ImageBlock.Style.Size.MEDIUM)
                        ?: ImageBlock.Style(
                            size = ImageBlock.Style.Size.SMALL,
                            outline = ImageBlock.Style.Outline.SQUARE
                        ),
                    titleStyle = mapTextStyle(item.title),
                    descStyle = mapTextStyle(item.subtitle)
                )
            }
        )
        // The column sizes are passed through unchanged from rootStyle.sizes; a null items list
        // yields no rows.
        return TableUniWidget.Payload(
            action = payload.action?.let { MiscMappers.mapWebAction(it) },
            tableData = TableUniWidget.TableData(
                header = HeaderBlock.create(
                    payload.headerIcon?.let { MiscMappers.mapWebImage(it) }?.getImageByWidth(Screen.dp(24))?.url,
                    null,
                    payload.headerTitle.orEmpty(),
                    payload.additionalHeader
                ),
                sizes = payload.rootStyle.sizes,
                rows = payload.items?.map { row ->
                    TableRow(
                        tableBlocks = row.mapIndexedNotNull { columnIndex, cellItem ->
                            // Cells without a column style are skipped
                            val columnStyle = style.columns.getOrNull(columnIndex)
                            // For example, with 2 column styles a row of 3 cells yields 2
                            // TableBlocks, because the third cell has no style and is dropped by
                            // mapIndexedNotNull.
                            columnStyle?.let {
                                // Every part of a cell is optional. The cell's alignment always
                                // comes from its column, and the cell action is mapped with the
                                // payload as extra context.
                                TableBlock(
                                    image = cellItem.image?.let { image -> mapImageBlock(image, columnStyle.imageStyle) },
                                    titleBlock = cellItem.title?.let { title -> mapTextBlock(title, columnStyle.titleStyle) },
                                    descBlock = cellItem.subtitle?.let { subtitle ->
                                        mapTextBlock(subtitle, columnStyle.descStyle)
                                    },
                                    userStackBlock = cellItem.userStack?.let { userStackBase ->
                                        AvatarStackBlock(
                                            imageBlocks = userStackBase.items.map { image ->
                                                mapImageBlock(image, null)
                                            },
                                            count = userStackBase.count ?: 0
                                        )
                                    },
                                    action = cellItem.action?.let { action -> MiscMappers.mapWebAction(action, payload) },
                                    alignment = columnStyle.alignment
                                )
                            }
                        }
                    )
                } ?: emptyList(),
                footer = mapFooter(payload.footer),
                buttonBlock = ImageBlock(
                    image = (payload.additionalHeaderIcon?.image
                        as? SuperAppUniversalWidgetImageBlockDto.SuperAppUniversalWidgetImageInlineDto)?.
                            items?.let { MiscMappers.mapWebImage(it) },
                    style = ImageBlock.Style(ImageBlock.Style.Size.SMALL),
                    action = payload.additionalHeaderIcon?.image?.let { MiscMappers.extractAndMapWebAction(it, payload) }
                )
            ),
            widgetBasePayload = WidgetBasePayload(
                trackCode = payload.trackCode.orEmpty(),
                weightType = MiscMappers.mapWeight(payload.weight),
                updateLabel = payload.updatedTime?.mapUpdatedTime(),
                additionalHeaderIcon = payload.additionalHeaderIcon?.let {
                    // Base payload mapping identical to the other widget types.
                    MiscMappers.mapAdditionalHeaderIconBlock(it, payload)
                },
                rightHeaderImageType = MiscMappers.mapHeaderRightImageType(payload.headerRightType)
            )
        )
    }

    /**
     * Extension on a nullable DTO so that callers can pass an absent colour directly; it returns
     * NONE for null.
     */
    private fun SuperAppUniversalWidgetColorDto?.mapColor(): WidgetColor {
        return when (this) {
            // The DTO's TEXT_PRIMARY becomes WidgetColor.TEXT_PRIMARY, the same constant used
            // when no colour is sent.
            SuperAppUniversalWidgetColorDto.TEXT_PRIMARY -> WidgetColor.TEXT_PRIMARY
            // Each DTO constant maps one-to-one onto the WidgetColor constant with the same name.
            SuperAppUniversalWidgetColorDto.TEXT_SECONDARY -> WidgetColor.TEXT_SECONDARY
            SuperAppUniversalWidgetColorDto.ACCENT -> WidgetColor.ACCENT
            SuperAppUniversalWidgetColorDto.ICON_TERTIARY -> WidgetColor.ICON_TERTIARY
            SuperAppUniversalWidgetColorDto.DYNAMIC_BLUE -> WidgetColor.DYNAMIC_BLUE
            SuperAppUniversalWidgetColorDto.DYNAMIC_GRAY -> WidgetColor.DYNAMIC_GRAY
            SuperAppUniversalWidgetColorDto.DYNAMIC_RED -> WidgetColor.DYNAMIC_RED
            SuperAppUniversalWidgetColorDto.DYNAMIC_GREEN -> WidgetColor.DYNAMIC_GREEN
            SuperAppUniversalWidgetColorDto.DYNAMIC_ORANGE -> WidgetColor.DYNAMIC_ORANGE
            SuperAppUniversalWidgetColorDto.DYNAMIC_VIOLET -> WidgetColor.DYNAMIC_VIOLET
            // Null gives NONE here; mapTextStyle substitutes TEXT_PRIMARY before this point is
            // reached.
            null -> WidgetColor.NONE
        }
    }

    // The block's own style wins over the style passed in
    private fun mapImageBlock(
        dto: SuperAppUniversalWidgetImageBlockDto,
        style: ImageBlock.Style?
    ): ImageBlock = when (dto) {
        is SuperAppUniversalWidgetImageBlockDto.SuperAppUniversalWidgetImageEntityDto -> {
            // Entity images are not carried in the DTO. They are looked up in widgetObjects by
            // objectId converted to Long, and an id not found there leaves the image null.
            val image = when (dto.type) {
                SuperAppUniversalWidgetImageBlockDto.SuperAppUniversalWidgetImageEntityDto.TypeDto.MINI_APP -> {
                    // Mini-app entities use the size list of the app's icon.
                    widgetObjects.apps[dto.objectId.toLong()]?.icon?.sizes
                }
                SuperAppUniversalWidgetImageBlockDto.SuperAppUniversalWidgetImageEntityDto.TypeDto.PROFILE -> {
                    // Profile entities use the user's photo.
                    widgetObjects.users[dto.objectId.toLong()]?.photo
                }
                SuperAppUniversalWidgetImageBlockDto.SuperAppUniversalWidgetImageEntityDto.TypeDto.GROUP -> {
                    // Group entities use the group's photo.
                    widgetObjects.groups[dto.objectId.toLong()]?.photo
                }
            }
            // An own style is always mapped at MEDIUM size. A caller's style, such as the scroll
            // item size, therefore applies only when the DTO gives no style.
            ImageBlock(
                image = image,
                style = dto.style?.mapImageStyle(ImageBlock.Style.Size.MEDIUM) ?: style
                ?: ImageBlock.Style(size = ImageBlock.Style.Size.SMALL,
                    outline = ImageBlock.Style.Outline.SQUARE,
                    verticalAlign = VerticalAlign.TOP),
                action = dto.action?.let { MiscMappers.mapWebAction(it) }
            )
        }
        is SuperAppUniversalWidgetImageBlockDto.SuperAppUniversalWidgetImageInlineDto -> {
            // Inline images carry their sizes directly and skip the widgetObjects lookup; the
            // style precedence matches the entity branch.
            ImageBlock(
                image = MiscMappers.mapWebImage(dto.items),
                style = dto.style?.mapImageStyle(ImageBlock.Style.Size.MEDIUM) ?: style
                ?: ImageBlock.Style(size = ImageBlock.Style.Size.SMALL,
                    outline = ImageBlock.Style.Outline.SQUARE,
                    verticalAlign = VerticalAlign.TOP),
                action = dto.action?.let { MiscMappers.mapWebAction(it) }
            )
        }
    }

    /**
     * Maps an icon with three-level style precedence: the icon's own style, then the caller's
     * iconStyle, then NONE colour with TOP alignment.
     */
    private fun mapIcon(
        dto: SuperAppUniversalWidgetIconDto,
        iconStyle: IconBlock.Style?
    ): IconBlock {
        return IconBlock(
            image = MiscMappers.mapWebImage(dto.items),
            style = dto.style?.let {
                // An own style always uses SMALL size; only colour and vertical alignment come
                // from the DTO.
                IconBlock.Style(
                    size = IconBlock.Size.SMALL,
                    color = it.color.mapColor(),
                    verticalAlign = it.verticalAlign.mapVerticalAlign() ?: VerticalAlign.TOP
                )
            } ?: iconStyle ?: IconBlock.Style(color = WidgetColor.NONE, verticalAlign = VerticalAlign.TOP),
            action = dto.action?.let { MiscMappers.mapWebAction(it) }
        )
    }

    /**
     * Returns null for a missing alignment so that each caller can choose its own default, TOP in
     * most places and CENTER for the informer middle.
     */
    private fun SuperAppUniversalWidgetVerticalAlignDto?.mapVerticalAlign(): VerticalAlign? {
        return when (this) {
            SuperAppUniversalWidgetVerticalAlignDto.TOP -> VerticalAlign.TOP
            SuperAppUniversalWidgetVerticalAlignDto.CENTER -> VerticalAlign.CENTER
            SuperAppUniversalWidgetVerticalAlignDto.BOTTOM -> VerticalAlign.BOTTOM
            null -> null
        }
    }

    /**
     * A missing updatedAt becomes an empty label; show is copied from isShow.
     */
    private fun SuperAppUniversalWidgetUpdatedTimeDto.mapUpdatedTime(): WidgetUpdateLabel {
        return WidgetUpdateLabel(
            show = this.isShow,
            label = this.updatedAt.orEmpty()
        )
    }

    /**
     * Turns the footer DTO into one of two FooterBlock kinds, or EmptyBlock when there is no
     * footer.
     */
    private fun mapFooter(footer: SuperAppUniversalWidgetFooterDto?): BaseBlock {
        return if (footer == null) {
            EmptyBlock
        } else {
            // The when needs no else branch because it covers both footer subtypes.
            when (footer) {
                is SuperAppUniversalWidgetFooterDto.SuperAppUniversalWidgetFooterAccentButtonDto -> {
                    // The accent button requires a payload (payload!!). Its title gets no caller
                    // style, so it uses its own style or TEXT_PRIMARY, and a missing type defaults
                    // to "accent_button".
                    FooterBlock.FooterButton(
                        type = footer.type?.value ?: "accent_button",
                        textBlock = mapTextBlock(footer.payload!!.title, null),
                        action = MiscMappers.mapWebAction(footer.payload!!.action)
                    )
                }
                is SuperAppUniversalWidgetFooterDto.SuperAppUniversalWidgetFooterUserStackDto -> {
                    // The description is always styled TEXT_SECONDARY. A missing payload gives
                    // empty text, no avatars and a count of 0, and a missing type defaults to
                    // "user_stack".
                    FooterBlock.FooterStack(
                        type = footer.type?.value ?: "user_stack",
                        textBlock = TextBlock(footer.payload?.description.orEmpty(),
                            TextBlock.Style(WidgetColor.TEXT_SECONDARY)),
                        avatarsBlock = AvatarStackBlock(
                            imageBlocks = footer.payload?.items.orEmpty().map {
                                // Avatars get no caller style, so they use their own style or the
                                // SMALL/SQUARE/TOP default.
                                mapImageBlock(it, null)
                            },
                            count = footer.payload?.count ?: 0
                        )
                    )
                }
            }
        }
    }

    /**
     * A null DTO is allowed: it yields TEXT_PRIMARY with a null font, the default that every text
     * fallback in this class ends on.
     */
    private fun mapTextStyle(dto: SuperAppUniversalWidgetTextStyleDto?): TextBlock.Style {
        // The colour falls back to TEXT_PRIMARY rather than to the NONE that mapColor gives for
        // null.
        return TextBlock.Style(
            color = dto?.color?.mapColor() ?: WidgetColor.TEXT_PRIMARY,
            font = when (dto?.weight) {
                // Only LIGHT, REGULAR and MEDIUM exist; a missing weight leaves the font null.
                SuperAppUniversalWidgetWeightDto.LIGHT -> SuperappTextStylesBridge.FontWeight.LIGHT
                SuperAppUniversalWidgetWeightDto.REGULAR -> SuperappTextStylesBridge.FontWeight.REGULAR
                SuperAppUniversalWidgetWeightDto.MEDIUM -> SuperappTextStylesBridge.FontWeight.MEDIUM
                null -> null
            }
        )
    }

    /**
     * Resolves a text style in order: the DTO's own style, then customStyle, then the TEXT_PRIMARY
     * default.
     */
    private fun mapTextBlock(
        dto: SuperAppUniversalWidgetTextBlockDto,
        customStyle: TextBlock.Style?
    ): TextBlock {
        return TextBlock(
            text = dto.value,
            style = if (dto.style != null) {
                // An own style always wins, even when the caller supplied a root or column style.
                mapTextStyle(dto.style)
            } else {
                // dto.style is null on this branch, so the fallback is mapTextStyle(null), which
                // is TEXT_PRIMARY with no font.
                customStyle ?: mapTextStyle(dto.style)
            }
        )
    }

    /**
     * The alignment always comes from the caller's style, never from the badge DTO itself.
     */
    private fun mapBadge(dto: SuperAppUniversalWidgetBaseBadgeDto, align: HorizontalAlignment): BadgeBlock {
        return BadgeBlock(
            type = when (dto.type) {
                // NEW and DISCOUNT carry no image; a fresh Type instance is created for each
                // badge.
                SuperAppUniversalWidgetBaseBadgeDto.TypeDto.NEW -> BadgeBlock.Type.New()
                SuperAppUniversalWidgetBaseBadgeDto.TypeDto.DISCOUNT -> BadgeBlock.Type.Discount()
                // An IMAGE badge with a null image list maps an empty list.
                SuperAppUniversalWidgetBaseBadgeDto.TypeDto.IMAGE ->
                    BadgeBlock.Type.Image(MiscMappers.mapWebImage(dto.images.orEmpty()))
            },
            value = dto.value,
            align = align
        )
    }

    /**
     * The caller decides the size (MEDIUM in most places, size-derived for scroll items); the DTO
     * supplies only outline and vertical alignment.
     */
    private fun SuperAppUniversalWidgetImageStyleDto.mapImageStyle(
        size: ImageBlock.Style.Size
    ): ImageBlock.Style {
        return ImageBlock.Style(
            size = size,
            outline = when (this.type) {
                // Each DTO image type maps to the outline of the same name.
                SuperAppUniversalWidgetImageStyleDto.TypeDto.APP -> ImageBlock.Style.Outline.APP
                SuperAppUniversalWidgetImageStyleDto.TypeDto.SQUARE -> ImageBlock.Style.Outline.SQUARE
                SuperAppUniversalWidgetImageStyleDto.TypeDto.CIRCLE -> ImageBlock.Style.Outline.CIRCLE
                SuperAppUniversalWidgetImageStyleDto.TypeDto.POSTER -> ImageBlock.Style.Outline.POSTER
                SuperAppUniversalWidgetImageStyleDto.TypeDto.TV -> ImageBlock.Style.Outline.TV
            }, verticalAlign = this.verticalAlign.mapVerticalAlign() ?: VerticalAlign.TOP
        )
    }

    /**
     * Used both for root button styles and for a button's own style; a null DTO or null type gives
     * OUTLINE_TEXT.
     */
    private fun mapButtonStyle(dto: SuperAppUniversalWidgetButtonStyleDto?): ButtonBlock.Style {
        return when (dto?.type) {
            SuperAppUniversalWidgetButtonStyleTypeDto.OUTLINE -> ButtonBlock.Style.OUTLINE
            SuperAppUniversalWidgetButtonStyleTypeDto.TERTIARY -> ButtonBlock.Style.TERTIARY
            SuperAppUniversalWidgetButtonStyleTypeDto.PRIMARY -> ButtonBlock.Style.PRIMARY
            SuperAppUniversalWidgetButtonStyleTypeDto.SECONDARY -> ButtonBlock.Style.SECONDARY
            // OUTLINE_TEXT is the only style not named in the DTO; it marks an absent style.
            null -> ButtonBlock.Style.OUTLINE_TEXT
        }
    }
}
