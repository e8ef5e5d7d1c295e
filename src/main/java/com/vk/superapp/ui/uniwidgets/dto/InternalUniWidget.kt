/*
 * Models a universal widget whose content is described by the server. `parse` builds it from JSON,
 * with `Payload.parse` and `Style.parse` turning the title, subtitle and footer fields into
 * display blocks. The Parcel constructors and `writeToParcel` carry the widget through a `Parcel`,
 * and in each of the three `Parcelable` types the read order must mirror the write order. Values
 * taken from `Payload.basePayload` (track code, weight, additional header icon action), together
 * with `payload.action`, are handed to the `UniversalWidget` superclass at construction. Updates
 * never mutate the widget: they produce data-class copies with a new payload or new settings.
 */
package com.vk.superapp.ui.uniwidgets.dto

import android.os.Parcel
import android.os.Parcelable
import com.vk.core.util.Screen
import com.vk.superapp.api.dto.app.WebImage
import com.vk.superapp.api.dto.menu.QueueSettings
import com.vk.superapp.api.dto.menu.WidgetIds
import com.vk.superapp.api.dto.menu.WidgetSettings
import com.vk.superapp.api.dto.widgets.actions.WebAction
import com.vk.superapp.ui.uniwidgets.WidgetObjects
import com.vk.superapp.ui.uniwidgets.blocks.BaseBlock
import com.vk.superapp.ui.uniwidgets.blocks.EmptyBlock
import com.vk.superapp.ui.uniwidgets.blocks.HeaderBlock
import com.vk.superapp.ui.uniwidgets.blocks.ImageBlock
import com.vk.superapp.ui.uniwidgets.blocks.TextBlock
import com.vk.superapp.ui.widgets.HeaderRightImageType
import com.vk.superapp.ui.widgets.SuperAppWidget
import com.vk.superapp.ui.widgets.WidgetBasePayload
import org.json.JSONObject

/**
 * The superclass receives values derived from `payload`, so a `copy` with a new payload also
 * rebuilds those superclass fields.
 */
internal data class InternalUniWidget(
    override val ids: WidgetIds,
    override val type: String,
    override var queueSettings: QueueSettings,
    override val settings: WidgetSettings,
    override val actionTitle: String,
    override val payloadHash: String,
    internal val payload: Payload,
) : UniversalWidget(
    ids,
    type,
    payload.basePayload.trackCode,
    queueSettings,
    settings,
    payload.basePayload.weight,
    payloadHash,
    payload.action,
    payload.basePayload.additionalHeaderIcon?.action,
    actionTitle,
) {

    /**
     * Reads fields in exactly the order `writeToParcel` writes them; each `!!` throws
     * `NullPointerException` if the parcel holds null at that slot.
     */
    constructor(parcel: Parcel) : this(
        ids = parcel.readParcelable(WidgetIds::class.java.classLoader)!!,
        type = parcel.readString()!!,
        queueSettings = parcel.readParcelable(QueueSettings::class.java.classLoader)!!,
        settings = parcel.readParcelable(WidgetSettings::class.java.classLoader)!!,
        actionTitle = parcel.readString()!!,
        payloadHash = parcel.readString()!!,
        payload = parcel.readParcelable(Payload::class.java.classLoader)!!
    )

    /**
     * `header`, `subtitle`, `footer` and `style` are snapshots of `payload` taken at construction;
     * they stay consistent only because `payload` is a `val` and changes go through `copy`.
     */
    internal val header: BaseBlock = payload.header

    internal val subtitle: BaseBlock = payload.subtitle

    internal val footer = payload.footer

    internal val style = payload.style

    /**
     * Built even when `additionalHeaderIcon` is null, in which case both the image and the action
     * passed to `ImageBlock` are null.
     */
    internal val additionalHeader = ImageBlock(
        payload.basePayload.additionalHeaderIcon?.originalImage,
        ImageBlock.Style(ImageBlock.Style.Size.SMALL),
        payload.basePayload.additionalHeaderIcon?.action
    )

    override val headerRightImageType: HeaderRightImageType
        get() = payload.basePayload.headerRightImageType

    /**
     * Keeps the current hash when the caller passes null; `ids`, `type`, `settings`,
     * `queueSettings` and `actionTitle` carry over unchanged.
     */
    override fun createCopyWithPayloadAndPayloadHash(
        json: JSONObject,
        objects: WidgetObjects,
        payloadHash: String?
    ): SuperAppWidget {
        return copy(
            payloadHash = payloadHash ?: this.payloadHash,
            payload = Payload.parse(json, objects)
        )
    }

    /**
     * Replaces only the enabled flag and preserves `isUnremovable` from the current settings.
     */
    override fun createCopy(isEnabled: Boolean): InternalUniWidget {
        return copy(settings = WidgetSettings(isEnabled, settings.isUnremovable))
    }

    /**
     * `EmptyBlock` is what `Payload.parse` stores when the title value is empty, so an empty title
     * makes this return false.
     */
    override fun hasHeader(): Boolean {
        return payload.header != EmptyBlock
    }

    override fun hasFooter(): Boolean {
        return payload.footer != EmptyBlock
    }

    /**
     * Write order must match the read order of the Parcel constructor above, or fields will be
     * read into the wrong slots.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeParcelable(ids, flags)
        writeString(type)
        writeParcelable(queueSettings, flags)
        writeParcelable(settings, flags)
        writeString(actionTitle)
        writeString(payloadHash)
        writeParcelable(payload, flags)
    }

    override fun describeContents(): Int = 0

    /**
     * Text styles for the title and subtitle, parsed from the payload's `root_style` object.
     */
    internal data class Style(
        val titleStyle: TextBlock.Style,
        val subtitleStyle: TextBlock.Style
    ) : Parcelable {

        constructor(parcel: Parcel) : this(
            titleStyle = parcel.readParcelable(TextBlock.Style::class.java.classLoader)!!,
            subtitleStyle = parcel.readParcelable(TextBlock.Style::class.java.classLoader)!!
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
            writeParcelable(titleStyle, flags)
            writeParcelable(subtitleStyle, flags)
        }

        override fun describeContents(): Int = 0

        companion object CREATOR : Parcelable.Creator<Style> {

            /**
             * Both `title` and `subtitle` keys are required; `getJSONObject` throws
             * `JSONException` when either is missing.
             */
            fun parse(json: JSONObject): Style {
                val titleStyle = TextBlock.Style.CREATOR.parse(json.getJSONObject("title"))
                val subtitleStyle = TextBlock.Style.CREATOR.parse(json.getJSONObject("subtitle"))

                return Style(
                    titleStyle = titleStyle,
                    subtitleStyle = subtitleStyle
                )
            }

            override fun createFromParcel(parcel: Parcel) = Style(parcel)

            override fun newArray(size: Int): Array<Style?> = arrayOfNulls(size)

        }

    }

    /**
     * `header` and `subtitle` default to `EmptyBlock`, which the `has*` checks treat as absent.
     */
    internal data class Payload(
        val action: WebAction?,
        val header: BaseBlock = EmptyBlock,
        val subtitle: BaseBlock = EmptyBlock,
        val footer: BaseBlock,
        val style: Style,
        val basePayload: WidgetBasePayload
    ) : Parcelable {

        /**
         * `action` is the only field read without `!!`, so a widget with no action survives a
         * parcel round trip.
         */
        constructor(parcel: Parcel) : this(
            action = parcel.readParcelable(WebAction::class.java.classLoader),
            header = parcel.readParcelable(BaseBlock::class.java.classLoader)!!,
            subtitle = parcel.readParcelable(BaseBlock::class.java.classLoader)!!,
            footer = parcel.readParcelable(BaseBlock::class.java.classLoader)!!,
            style = parcel.readParcelable(Style::class.java.classLoader)!!,
            basePayload = parcel.readParcelable(WidgetBasePayload::class.java.classLoader)!!,
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
            writeParcelable(action, flags)
            writeParcelable(header, flags)
            writeParcelable(subtitle, flags)
            writeParcelable(footer, flags)
            writeParcelable(style, flags)
            writeParcelable(basePayload, flags)
        }

        override fun describeContents(): Int = 0

        companion object CREATOR : Parcelable.Creator<Payload> {
            override fun createFromParcel(parcel: Parcel) = Payload(parcel)

            override fun newArray(size: Int): Array<Payload?> = arrayOfNulls(size)

            fun parse(payload: JSONObject, objects: WidgetObjects): Payload {
                // `root_style` is mandatory, and its subtitle style is reused below when building
                // the subtitle block.
                val style = Style.CREATOR.parse(payload.getJSONObject("root_style"))

                // The `title` object and its `value` string are required. An empty value yields
                // `EmptyBlock`, and the icon and additional header are then discarded.
                val header = payload.getJSONObject("title").getString("value").let { title ->
                    val headerIcon = WebImage.CREATOR.parse(payload.optJSONArray("header_icon"))
                    // `optString` yields an empty string when `additional_header` is absent.
                    val additionalHeader = payload.optString("additional_header")
                    // Picks the first icon variant at least 24 dp wide in screen pixels; the URL
                    // is null when no variant is that large.
                    if (title.isEmpty()) EmptyBlock else HeaderBlock.create(
                        headerIcon.getImageByWidthAtLeast(Screen.dp(24))?.url,
                        null,
                        title,
                        additionalHeader
                    )
                }

                // When the footer parser returns null, `EmptyBlock` stands in so that `hasFooter`
                // reports false.
                val footer = parseFooter(payload, objects) ?: EmptyBlock

                val action = parseAction(payload)

                // The subtitle is optional. A missing object, a missing value or `""` all give
                // `EmptyBlock`. For example, `{"subtitle":{"value":"Hi"}}` gives `TextBlock("Hi",
                // subtitleStyle)`.
                val subtitle = payload.optJSONObject("subtitle")?.optString("value").let {
                    if (it.isNullOrEmpty()) EmptyBlock
                    else TextBlock(
                        it,
                        style.subtitleStyle,
                    )
                }

                // Parses the shared fields (weight, track code, header icons) from the same
                // payload object.
                val basePayload = WidgetBasePayload.CREATOR.parse(payload)

                return Payload(
                    action = action,
                    header = header,
                    subtitle = subtitle,
                    footer = footer,
                    style = style,
                    basePayload = basePayload
                )
            }

        }

    }

    companion object CREATOR : Parcelable.Creator<InternalUniWidget> {

        /**
         * `type` and `payload` are required and throw `JSONException` when absent; `action_title`
         * falls back to an empty string.
         */
        fun parse(json: JSONObject, objects: WidgetObjects): InternalUniWidget {
            val type = json.getString("type")

            val ids = WidgetIds.CREATOR.parse(json)
            val settings = WidgetSettings.CREATOR.parse(json)
            val actionTitle = json.optString("action_title")
            val queueSettings = QueueSettings.CREATOR.parse(json)
            val payload = Payload.CREATOR.parse(
                json.getJSONObject("payload"), objects
            )
            // The hash comes from the outer widget JSON, not from `payload`.
            val payloadHash = SuperAppWidget.parsePayloadHash(json)

            return InternalUniWidget(
                ids = ids,
                type = type,
                queueSettings = queueSettings,
                settings = settings,
                actionTitle = actionTitle,
                payloadHash = payloadHash,
                payload = payload
            )
        }

        /**
         * Delegates to the secondary constructor, which reads fields in `writeToParcel` order.
         */
        override fun createFromParcel(parcel: Parcel) = InternalUniWidget(parcel)

        override fun newArray(size: Int): Array<InternalUniWidget?> = arrayOfNulls(size)
    }
}
