/*
 * Models a coupon widget, built either from server JSON through parse or from a Parcel through
 * CREATOR. Widget-level fields are held directly, while coupon data sits in a nested Payload whose
 * base payload also supplies the track code, weight and header-right image type to SuperAppWidget.
 * Both classes write and read parcel fields in one fixed order, so writer and reader must change
 * together. Copies go through data-class copy, so title, appId and headerIcon are read again from
 * whichever payload the copy holds.
 */
package com.vk.superapp.ui.widgets

import android.os.Parcel
import android.os.Parcelable
import com.vk.superapp.api.dto.app.WebImage
import com.vk.superapp.api.dto.menu.QueueSettings
import com.vk.superapp.api.dto.menu.WidgetIds
import com.vk.superapp.api.dto.menu.WidgetSettings
import com.vk.superapp.ui.uniwidgets.WidgetObjects
import org.json.JSONObject

data class SuperAppWidgetCoupon(
    override val ids: WidgetIds,
    override val type: String,
    override var size: SuperAppWidgetSize,
    override var queueSettings: QueueSettings,
    override val settings: WidgetSettings,
    override val payloadHash: String,
    private val payload: Payload
) : SuperAppWidget(
    ids,
    type,
    payload.basePayload.trackCode,
    size,
    queueSettings,
    settings,
    payload.basePayload.weight,
    payloadHash
) {

    /**
     * Read once from payload at construction, so a copy with a new payload gets fresh values.
     */
    val title: String = payload.title
    val appId: Int = payload.appId
    val headerIcon: WebImage? = payload.headerIcon

    /**
     * Reads fields in exactly the order writeToParcel writes them; any required field that comes
     * back null throws KotlinNullPointerException instead of building a half-filled widget.
     */
    constructor(parcel: Parcel) : this(
        ids = parcel.run {
            @Suppress("DEPRECATION")
            readParcelable<WidgetIds>(WidgetIds::class.java.classLoader)
        } ?: throw KotlinNullPointerException(),
        type = parcel.readString() ?: throw KotlinNullPointerException(),
        size = parcel.run { SuperAppWidgetSize.values()[readInt()] },
        queueSettings = parcel.run {
            @Suppress("DEPRECATION")
            readParcelable<QueueSettings>(QueueSettings::class.java.classLoader)
        } ?: throw KotlinNullPointerException(),
        settings = parcel.run {
            @Suppress("DEPRECATION")
            readParcelable<WidgetSettings>(WidgetSettings::class.java.classLoader)
        } ?: throw KotlinNullPointerException(),
        payloadHash = parcel.readString() ?: throw KotlinNullPointerException(),
        payload = parcel.run {
            @Suppress("DEPRECATION")
            readParcelable<Payload>(Payload::class.java.classLoader)
        } ?: throw KotlinNullPointerException()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(ids, flags)
        parcel.writeString(type)
        // Ordinal rather than name, matching the values()[readInt()] lookup in the Parcel
        // constructor.
        parcel.writeInt(size.ordinal)
        parcel.writeParcelable(queueSettings, flags)
        parcel.writeParcelable(settings, flags)
        parcel.writeString(payloadHash)
        parcel.writeParcelable(payload, flags)
    }

    override fun createCopy(isEnabled: Boolean): SuperAppWidgetCoupon {
        // Only the enabled flag changes; isUnremovable is carried over from the current settings.
        return copy(settings = WidgetSettings(isEnabled, settings.isUnremovable))
    }

    override fun createCopyWithPayloadAndPayloadHash(
        json: JSONObject,
        objects: WidgetObjects,
        payloadHash: String?
    ): SuperAppWidget {
        // Here json is the payload object itself, unlike parse, which first takes the "payload"
        // child of the widget JSON.
        val payload = Payload.parse(json)
        // A null hash keeps the current one, so for example a refresh without a hash still reports
        // the old payloadHash.
        return copy(payloadHash = payloadHash ?: this.payloadHash, payload = payload)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SuperAppWidgetCoupon> {
        override fun createFromParcel(parcel: Parcel): SuperAppWidgetCoupon {
            return SuperAppWidgetCoupon(parcel)
        }

        override fun newArray(size: Int): Array<SuperAppWidgetCoupon?> {
            return arrayOfNulls(size)
        }

        fun parse(json: JSONObject): SuperAppWidgetCoupon {
            val widgetIds = WidgetIds.parse(json)
            val type = json.optString("type")
            val widgetSettings = WidgetSettings.parse(json)
            val widgetQueueSettings = QueueSettings.parse(json)
            // getJSONObject throws JSONException when "payload" is missing, so a widget without a
            // payload fails to parse.
            val payload = Payload.parse(json.getJSONObject("payload"))
            val widgetSize = SuperAppWidget.parseSize(json)
            val payloadHash = SuperAppWidget.parsePayloadHash(json)

            return SuperAppWidgetCoupon(
                ids = widgetIds,
                type = type,
                size = widgetSize,
                queueSettings = widgetQueueSettings,
                settings = widgetSettings,
                payloadHash = payloadHash,
                payload = payload
            )
        }
    }

    override val headerRightImageType: HeaderRightImageType
        get() = payload.basePayload.headerRightImageType

    data class Payload(
        val title: String,
        val appId: Int,
        val headerIcon: WebImage?,
        val basePayload: WidgetBasePayload
    ) : Parcelable {

        /**
         * headerIcon is the only nullable field; a null written by writeParcelable reads back as
         * null here, while a null basePayload throws.
         */
        constructor(parcel: Parcel) : this(
            title = parcel.readString() ?: throw KotlinNullPointerException(),
            appId = parcel.readInt(),
            headerIcon = parcel.run {
                @Suppress("DEPRECATION")
                readParcelable<WebImage>(WebImage::class.java.classLoader)
            },
            basePayload = parcel.run {
                @Suppress("DEPRECATION")
                readParcelable<WidgetBasePayload>(WidgetBasePayload::class.java.classLoader)
            } ?: throw KotlinNullPointerException()
        )

        /**
         * Order must match the Payload Parcel constructor: title, appId, headerIcon, basePayload.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(title)
            parcel.writeInt(appId)
            parcel.writeParcelable(headerIcon, flags)
            parcel.writeParcelable(basePayload, flags)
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
             * title is required and throws if absent, while a missing app_id falls back to 0; the
             * base payload is parsed from this same object, not from a nested one.
             */
            fun parse(json: JSONObject): Payload {
                return Payload(
                    title = json.getString("title"),
                    appId = json.optInt("app_id"),
                    headerIcon = WebImage.parse(json.optJSONArray("icon")),
                    basePayload = WidgetBasePayload.parse(json)
                )
            }
        }
    }
}
