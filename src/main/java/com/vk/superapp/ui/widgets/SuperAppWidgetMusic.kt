/*
 * Models a music widget in the super app, built from server JSON and passed between Android
 * components through a Parcel. SuperAppWidgetMusic passes its widget-level fields and the track
 * code and weight from the base payload up to SuperAppWidget. It exposes the music texts, cover
 * image, block id and link from its nested Payload. JSON enters through CREATOR.parse, which reads
 * the widget fields from the root object and the music fields from its "payload" object. Each
 * writeToParcel must stay in step with its Parcel constructor.
 */
package com.vk.superapp.ui.widgets

import android.os.Parcel
import android.os.Parcelable
import com.vk.core.extensions.emptyToNull
import com.vk.superapp.api.dto.app.WebImage
import com.vk.superapp.api.dto.menu.QueueSettings
import com.vk.superapp.api.dto.menu.WidgetIds
import com.vk.superapp.api.dto.menu.WidgetSettings
import com.vk.superapp.ui.uniwidgets.WidgetObjects
import org.json.JSONArray
import org.json.JSONObject

data class SuperAppWidgetMusic(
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
     * These values are taken from payload once, at construction; copy builds a new instance, so
     * they follow a replaced payload.
     */
    val title: String = payload.title
    val mainText: String = payload.mainText
    val additionalText: String = payload.additionalText
    val image: WebImage? = payload.image
    val blockId: String? = payload.blockId
    val link: String? = payload.link
    /**
     * Unlike the fields above, this is a getter that reads the base payload on every access.
     */
    override val headerRightImageType: HeaderRightImageType
        get() = payload.basePayload.headerRightImageType
    val additionalHeader: AdditionalHeaderIconBlock? = payload.basePayload.additionalHeaderIcon

    /**
     * Reads fields in exactly the order writeToParcel writes them. Each !! throws
     * NullPointerException if a null was written in that slot.
     */
    constructor(parcel: Parcel) : this(
        parcel.readParcelable<WidgetIds>(WidgetIds::class.java.classLoader)!!,
        parcel.readString()!!,
        SuperAppWidgetSize.values()[parcel.readInt()],
        parcel.readParcelable<QueueSettings>(QueueSettings::class.java.classLoader)!!,
        parcel.readParcelable<WidgetSettings>(WidgetSettings::class.java.classLoader)!!,
        parcel.readString()!!,
        parcel.readParcelable<Payload>(Payload::class.java.classLoader)!!
    )

    /**
     * Only the enabled flag changes; isUnremovable is carried over and every other field is shared
     * with this instance.
     */
    override fun createCopy(isEnabled: Boolean): SuperAppWidgetMusic =
        copy(settings = WidgetSettings(isEnabled, settings.isUnremovable))

    /**
     * objects is not used here. A null payloadHash keeps the current hash, so a new payload with a
     * null hash still reports the old one.
     */
    override fun createCopyWithPayloadAndPayloadHash(
        json: JSONObject,
        objects: WidgetObjects,
        payloadHash: String?
    ): SuperAppWidget = copy(payload = Payload.CREATOR.parse(json), payloadHash = payloadHash ?: this.payloadHash)

    override fun describeContents(): Int =
        0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(ids, flags)
        parcel.writeString(type)
        // The size is stored as its enum ordinal, for example 2 for the third constant. Reordering
        // SuperAppWidgetSize therefore changes what existing parcels decode to.
        parcel.writeInt(size.ordinal)
        parcel.writeParcelable(queueSettings, flags)
        parcel.writeParcelable(settings, flags)
        parcel.writeString(payloadHash)
        parcel.writeParcelable(payload, flags)
    }

    data class Payload(
        val title: String,
        val mainText: String,
        val additionalText: String,
        val image: WebImage?,
        val blockId: String?,
        val link: String?,
        val basePayload: WidgetBasePayload,
    ) : Parcelable {

        /**
         * image, blockId and link may be null, so only the other fields use !!.
         */
        constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readParcelable(WebImage::class.java.classLoader),
            parcel.readString(),
            parcel.readString(),
            parcel.readParcelable<WidgetBasePayload>(WidgetBasePayload::class.java.classLoader)!!
        )

        companion object CREATOR : Parcelable.Creator<Payload> {
            // optString yields an empty string for a missing key. The three texts therefore stay
            // empty, while blockId and link turn empty into null. A missing cover_photos_url is
            // parsed as an empty array, and the base payload is read from this same object.
            fun parse(obj: JSONObject) = Payload(
                obj.optString("title").orEmpty(),
                obj.optString("main_text").orEmpty(),
                obj.optString("additional_text").orEmpty(),
                WebImage.parse(obj.optJSONArray("cover_photos_url") ?: JSONArray()),
                obj.optString("block_id").emptyToNull(),
                obj.optString("link").emptyToNull(),
                WidgetBasePayload.parse(obj)
            )

            override fun createFromParcel(parcel: Parcel) = Payload(parcel)

            override fun newArray(size: Int) = arrayOfNulls<Payload>(size)
        }

        override fun describeContents(): Int =
            0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(title)
            parcel.writeString(mainText)
            parcel.writeString(additionalText)
            parcel.writeParcelable(image, flags)
            parcel.writeString(blockId)
            parcel.writeString(link)
            parcel.writeParcelable(basePayload, flags)
        }

    }

    companion object CREATOR : Parcelable.Creator<SuperAppWidgetMusic> {
        override fun createFromParcel(parcel: Parcel) = SuperAppWidgetMusic(parcel)

        override fun newArray(size: Int) = arrayOfNulls<SuperAppWidgetMusic>(size)
        /**
         * getJSONObject throws JSONException when "payload" is absent, unlike the opt reads, so
         * such a widget fails to parse instead of defaulting.
         */
        fun parse(json: JSONObject) = SuperAppWidgetMusic(
            ids = WidgetIds.parse(json),
            type = json.optString("type"),
            settings = WidgetSettings.parse(json),
            queueSettings = QueueSettings.parse(json),
            payload = Payload.parse(json.getJSONObject("payload")),
            size = SuperAppWidget.parseSize(json),
            payloadHash = SuperAppWidget.parsePayloadHash(json)
        )
    }
}
