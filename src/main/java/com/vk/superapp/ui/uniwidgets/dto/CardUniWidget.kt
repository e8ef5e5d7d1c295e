/*
 * Models a card-style universal widget that is built from a server JSON object and passed between
 * Android components through Parcel. The companion parse reads the top-level fields and hands the
 * "payload" object to Payload.parse. Payload.parse reads styles from "root_style", then packs the
 * header, image, title lines and footer into a CardData and adds the base payload and an optional
 * animation. Several UniversalWidget constructor arguments come from that payload, so the body
 * action, track code, weight and header-icon action all follow it. Each Parcelable class writes
 * its fields in a fixed order and reads them back in the same order, so the two sides must change
 * together.
 */
package com.vk.superapp.ui.uniwidgets.dto

import android.os.Parcel
import android.os.Parcelable
import com.vk.superapp.api.dto.menu.QueueSettings
import com.vk.superapp.api.dto.menu.WidgetIds
import com.vk.superapp.api.dto.menu.WidgetSettings
import com.vk.superapp.api.dto.widgets.actions.WebAction
import com.vk.superapp.core.extensions.readBooleanCompat
import com.vk.superapp.core.extensions.writeBooleanCompat
import com.vk.superapp.ui.uniwidgets.WidgetObjects
import com.vk.superapp.ui.uniwidgets.blocks.BaseBlock
import com.vk.superapp.ui.uniwidgets.blocks.EmptyBlock
import com.vk.superapp.ui.uniwidgets.blocks.ImageBlock
import com.vk.superapp.ui.uniwidgets.blocks.TextBlock
import com.vk.superapp.ui.widgets.HeaderRightImageType
import com.vk.superapp.ui.widgets.SuperAppWidget
import com.vk.superapp.ui.widgets.WidgetBasePayload
import java.util.Objects
import org.json.JSONObject

/**
 * The superclass gets its track code, weight, body action and additional-header action from
 * payload, so replacing payload through copy changes all of them together.
 */
data class CardUniWidget(
    override val ids: WidgetIds,
    override val type: String,
    override var queueSettings: QueueSettings,
    override val settings: WidgetSettings,
    override val actionTitle: String,
    override val payloadHash: String,
    internal val payload: Payload
) : UniversalWidget(
    ids = ids,
    type = type,
    trackCode = payload.basePayload.trackCode,
    queueSettings = queueSettings,
    settings = settings,
    widgetWeight = payload.basePayload.weight,
    payloadHash = payloadHash,
    bodyAction = payload.action,
    additionalHeaderAction = payload.basePayload.additionalHeaderIcon?.action,
    actionTitle = actionTitle
) {
    /**
     * These mirror payload fields so that UI code can reach them without going through payload.
     */
    internal val cardData = payload.cardData
    internal val imagePadding = payload.imagePadding

    /**
     * Reads the seven values in exactly the order writeToParcel writes them. Every read except
     * none is asserted non-null, so a parcel written with any null member throws
     * NullPointerException here.
     */
    constructor(parcel: Parcel) : this(
        parcel.readParcelable<WidgetIds>(WidgetIds::class.java.classLoader)!!,
        parcel.readString()!!,
        parcel.readParcelable<QueueSettings>(QueueSettings::class.java.classLoader)!!,
        parcel.readParcelable<WidgetSettings>(WidgetSettings::class.java.classLoader)!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readParcelable<Payload>(Payload::class.java.classLoader)!!
    )

    /**
     * EmptyBlock is the marker for an absent block, and the parsers below fall back to it, so a
     * missing "footer" in JSON makes this false.
     */
    override fun hasFooter(): Boolean = cardData.footer != EmptyBlock

    override fun hasHeader(): Boolean = cardData.header != EmptyBlock

    override val headerRightImageType: HeaderRightImageType
        get() = payload.basePayload.headerRightImageType

    /**
     * A null payloadHash keeps the current hash, so only the payload is swapped in that case.
     */
    override fun createCopyWithPayloadAndPayloadHash(
        json: JSONObject,
        objects: WidgetObjects,
        payloadHash: String?
    ): SuperAppWidget {
        // Without a parsed payload the widget is copied unchanged
        return Payload.parse(json, objects)?.let {
            copy(
                payload = it,
                payloadHash = payloadHash ?: this.payloadHash
            )
        } ?: copy()
    }

    /**
     * Only the enabled flag changes, and isUnremovable is carried over from the current settings.
     */
    override fun createCopy(isEnabled: Boolean): CardUniWidget {
        return copy(settings = WidgetSettings(isEnabled, settings.isUnremovable))
    }

    /**
     * The order must match the Parcel constructor: ids, type, queueSettings, settings,
     * actionTitle, payloadHash, payload.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeParcelable(ids, flags)
            writeString(type)
            writeParcelable(queueSettings, flags)
            writeParcelable(settings, flags)
            writeString(actionTitle)
            writeString(payloadHash)
            writeParcelable(payload, flags)
        }
    }

    override fun describeContents() = 0

    /**
     * Holds the blocks the card renders. The text blocks and header default to EmptyBlock, while
     * the image, footer and additional header must always be supplied.
     */
    data class CardData(
        internal val header: BaseBlock = EmptyBlock,
        internal val imageBlock: ImageBlock,
        internal val title: BaseBlock = EmptyBlock,
        internal val subtitle: BaseBlock = EmptyBlock,
        internal val secondSubtitle: BaseBlock = EmptyBlock,
        internal val footer: BaseBlock,
        internal val additionalHeader: ImageBlock
    ) : Parcelable {

        /**
         * The read order matches writeToParcel below. Each block is read with the BaseBlock or
         * ImageBlock class loader and asserted non-null.
         */
        constructor(parcel: Parcel) : this(
            parcel.readParcelable(BaseBlock::class.java.classLoader)!!,
            parcel.readParcelable(ImageBlock::class.java.classLoader)!!,
            parcel.readParcelable(BaseBlock::class.java.classLoader)!!,
            parcel.readParcelable(BaseBlock::class.java.classLoader)!!,
            parcel.readParcelable(BaseBlock::class.java.classLoader)!!,
            parcel.readParcelable(BaseBlock::class.java.classLoader)!!,
            parcel.readParcelable(ImageBlock::class.java.classLoader)!!
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeParcelable(header, flags)
            parcel.writeParcelable(imageBlock, flags)
            parcel.writeParcelable(title, flags)
            parcel.writeParcelable(subtitle, flags)
            parcel.writeParcelable(secondSubtitle, flags)
            parcel.writeParcelable(footer, flags)
            parcel.writeParcelable(additionalHeader, flags)
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Android finds the creator through the static field named CREATOR, which a companion
         * object with that name provides.
         */
        companion object CREATOR : Parcelable.Creator<CardData> {
            override fun createFromParcel(parcel: Parcel): CardData {
                return CardData(parcel)
            }

            override fun newArray(size: Int): Array<CardData?> {
                return arrayOfNulls(size)
            }
        }

    }

    /**
     * action and animation may be null and go through the parcel as nulls. The other fields are
     * asserted non-null on read.
     */
    data class Payload(
        val action: WebAction? = null,
        val cardData: CardData,
        val imagePadding: Boolean,
        val basePayload: WidgetBasePayload,
        val animation: Animation?
    ) : Parcelable {

        /**
         * The boolean is read with readBooleanCompat, matching writeBooleanCompat in
         * writeToParcel.
         */
        constructor(parcel: Parcel) : this(
            parcel.readParcelable(WebAction::class.java.classLoader),
            parcel.readParcelable(CardData::class.java.classLoader)!!,
            parcel.readBooleanCompat(),
            parcel.readParcelable(WidgetBasePayload::class.java.classLoader)!!,
            parcel.readParcelable(Animation::class.java.classLoader)
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeParcelable(action, flags)
            parcel.writeParcelable(cardData, flags)
            parcel.writeBooleanCompat(imagePadding)
            parcel.writeParcelable(basePayload, flags)
            parcel.writeParcelable(animation, flags)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<Payload> {
            override fun createFromParcel(parcel: Parcel): Payload {
                return Payload(parcel)
            }

            override fun newArray(size: Int): Array<Payload?> {
                return arrayOfNulls(size)
            }

            /**
             * Throws JSONException when "root_style" or "image" is missing, because both use
             * getJSONObject. The header, action, footer, title lines and animation are optional.
             */
            fun parse(payload: JSONObject, objects: WidgetObjects): Payload {
                val rootStyle = payload.getJSONObject("root_style")
                val style = Style.parse(rootStyle)
                val header = UniversalWidget.parseHeader(payload)
                val action = UniversalWidget.parseAction(payload)
                // If ImageBlock.parse returns null, requireNonNull throws NullPointerException
                // with the message "Failed to parse image", so the whole widget parse fails.
                val imageBlock: ImageBlock = Objects.requireNonNull<ImageBlock>(
                    ImageBlock.parse(
                        payload.getJSONObject("image"),
                        objects,
                        ImageBlock.Style()
                    ), "Failed to parse image"
                )
                // Defaults to false when root_style has no "image_padding" key.
                val imagePadding = rootStyle.optBoolean("image_padding", false)
                val title = parseTitle(payload, style)
                val subtitle = parseSubtitle(payload, style)
                val secondSubtitle = parseSecondSubtitle(payload, style)
                // A null footer becomes EmptyBlock, which makes hasFooter return false.
                val footer = UniversalWidget.parseFooter(payload, objects) ?: EmptyBlock
                val basePayload = WidgetBasePayload.parse(payload)
                val cardData = CardData(
                    header = header,
                    imageBlock = imageBlock,
                    title = title,
                    subtitle = subtitle,
                    secondSubtitle = secondSubtitle,
                    footer = footer,
                    additionalHeader = basePayload.additionalHeaderIcon?.originalImage.let {
                        ImageBlock(
                            it,
                            ImageBlock.Style(ImageBlock.Style.Size.SMALL),
                            basePayload.additionalHeaderIcon?.action
                        )
                    }
                )
                // animation is only parsed when the "animation" key exists. If that key holds a
                // non-object, getJSONObject throws.
                return Payload(
                    action = action,
                    cardData = cardData,
                    imagePadding = imagePadding,
                    basePayload = basePayload,
                    animation = payload.takeIf { it.has("animation") }
                        ?.getJSONObject("animation")
                        ?.let { Animation.parse(it) }
                )
            }
        }

    }

    data class Style(
        val titleStyle: TextBlock.Style,
        val subtitleStyle: TextBlock.Style,
        val secondSubtitleStyle: TextBlock.Style
    ) {
        companion object {
            /**
             * A missing "title", "subtitle" or "second_subtitle" key makes optJSONObject return
             * null, and that null goes to TextBlock.Style.parse.
             */
            fun parse(json: JSONObject): Style = Style(
                titleStyle = TextBlock.Style.parse(json.optJSONObject("title")),
                subtitleStyle = TextBlock.Style.parse(json.optJSONObject("subtitle")),
                secondSubtitleStyle = TextBlock.Style.parse(json.optJSONObject("second_subtitle"))
            )
        }
    }

    /**
     * Carries an optional animation URL and a repeat count through the parcel as a string and an
     * int, in that order.
     */
    data class Animation(
        val url: String?,
        val repeatCount: Int
    ) : Parcelable {
        constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readInt()
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(url)
            parcel.writeInt(repeatCount)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<Animation> {
            override fun createFromParcel(parcel: Parcel): Animation {
                return Animation(parcel)
            }

            override fun newArray(size: Int): Array<Animation?> {
                return arrayOfNulls(size)
            }

            /**
             * When the keys are absent, optString gives "" and repeat_count falls back to -1. For
             * example, {} becomes Animation(url = "", repeatCount = -1).
             */
            fun parse(obj: JSONObject): Animation {
                return Animation(
                    url = obj.optString("url"),
                    repeatCount = obj.optInt("repeat_count", -1)
                )
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<CardUniWidget> {

        /**
         * optString returns "" for a missing "value", so both an absent title object and an empty
         * value become EmptyBlock. For example, {"title":{"value":"Hi"}} gives TextBlock("Hi",
         * titleStyle), while {"title":{"value":""}} gives EmptyBlock.
         */
        private fun parseTitle(payload: JSONObject, style: Style): BaseBlock =
            payload.optJSONObject("title")?.optString("value")?.takeUnless(String::isNullOrEmpty)
                ?.let { TextBlock(it, style.titleStyle) } ?: EmptyBlock

        /**
         * This follows the same rule as parseTitle, written with an if. isNullOrEmpty lets it be
         * smart-cast to a non-null String inside the branch.
         */
        private fun parseSubtitle(payload: JSONObject, style: Style): BaseBlock =
            payload.optJSONObject("subtitle")?.optString("value").let {
                if (!it.isNullOrEmpty()) {
                    TextBlock(it, style.subtitleStyle)
                } else {
                    EmptyBlock
                }
            }

        /**
         * Works the same way as parseSubtitle, but for the "second_subtitle" object and its style.
         */
        private fun parseSecondSubtitle(payload: JSONObject, style: Style): BaseBlock =
            payload.optJSONObject("second_subtitle")?.optString("value").let {
                if (!it.isNullOrEmpty()) {
                    TextBlock(it, style.secondSubtitleStyle)
                } else {
                    EmptyBlock
                }
            }

        /**
         * "type" and "payload" are required, and getString and getJSONObject throw when they are
         * missing. A missing "action_title" becomes "".
         */
        fun parse(json: JSONObject, objects: WidgetObjects): CardUniWidget = CardUniWidget(
            type = json.getString("type"),
            ids = WidgetIds.parse(json),
            settings = WidgetSettings.parse(json),
            actionTitle = json.optString("action_title"),
            queueSettings = QueueSettings.parse(json),
            payload = Payload.parse(json.getJSONObject("payload"), objects),
            payloadHash = SuperAppWidget.parsePayloadHash(json)
        )

        override fun createFromParcel(parcel: Parcel): CardUniWidget = CardUniWidget(parcel)

        override fun newArray(size: Int): Array<CardUniWidget?> {
            return arrayOfNulls(size)
        }
    }

}
