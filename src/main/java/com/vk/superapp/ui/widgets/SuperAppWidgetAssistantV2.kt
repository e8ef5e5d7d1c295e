/*
 * Models an assistant widget that can be built from server JSON or rebuilt from an Android Parcel.
 * CREATOR.parse reads the widget-level fields from the top-level object and passes the nested
 * "payload" object to Payload.parse. The payload's base part supplies the track code and weight
 * handed up to SuperAppWidget. Each Parcel constructor must read fields in exactly the order its
 * writeToParcel writes them. The copy methods replace only the settings, or the payload and its
 * hash, and keep every other field.
 */
package com.vk.superapp.ui.widgets

import android.os.Parcel
import android.os.Parcelable
import com.vk.superapp.api.dto.app.WebImage
import com.vk.superapp.api.dto.app.WebPhoto
import com.vk.superapp.api.dto.assistant.AssistantSuggest
import com.vk.superapp.api.dto.menu.QueueSettings
import com.vk.superapp.api.dto.menu.WidgetIds
import com.vk.superapp.api.dto.menu.WidgetSettings
import com.vk.superapp.ui.uniwidgets.WidgetObjects
import org.json.JSONObject

/**
 * trackCode and weight are not constructor fields; they are taken from payload.basePayload, so a
 * copy with a new payload passes the new values to the superclass.
 */
data class SuperAppWidgetAssistantV2(
    override val ids: WidgetIds,
    override val type: String,
    override var size: SuperAppWidgetSize,
    override var queueSettings: QueueSettings,
    override val settings: WidgetSettings,
    override val payloadHash: String,
    private val payload: Payload
) : SuperAppWidget(
    ids = ids,
    type = type,
    trackCode = payload.basePayload.trackCode,
    size = size,
    queueSettings = queueSettings,
    settings = settings,
    weight = payload.basePayload.weight,
    payloadHash = payloadHash
) {

    /**
     * Mirrors writeToParcel field by field. Size is restored by ordinal, so reordering
     * SuperAppWidgetSize changes what a stored number maps to. Each !! throws if the matching
     * value was written as null.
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
     * These getters read the private payload, so they always reflect the payload held by this
     * copy.
     */
    val title: String get() = payload.title
    val icons: WebPhoto get() = payload.icons
    val suggests: List<AssistantSuggest> get() = payload.suggests
    override val headerRightImageType: HeaderRightImageType get() = payload.basePayload.headerRightImageType
    val additionalHeaderIconBlock: AdditionalHeaderIconBlock? get() = payload.basePayload.additionalHeaderIcon

    override fun createCopy(isEnabled: Boolean): SuperAppWidgetAssistantV2 {
        // Only the enabled flag changes; isUnremovable is carried over from the current settings.
        return copy(settings = WidgetSettings(isEnabled, settings.isUnremovable))
    }

    override fun createCopyWithPayloadAndPayloadHash(
        json: JSONObject,
        objects: WidgetObjects,
        payloadHash: String?
    ): SuperAppWidget {
        // The json here is the payload object itself, not the whole widget object. A null
        // payloadHash keeps the current hash, and objects is not used.
        return copy(payload = Payload.CREATOR.parse(json), payloadHash = payloadHash ?: this.payloadHash)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(ids, flags)
        parcel.writeString(type)
        // Written as an ordinal and read back with SuperAppWidgetSize.values() in the Parcel
        // constructor.
        parcel.writeInt(size.ordinal)
        parcel.writeParcelable(queueSettings, flags)
        parcel.writeParcelable(settings, flags)
        parcel.writeString(payloadHash)
        parcel.writeParcelable(payload, flags)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<SuperAppWidgetAssistantV2> {

        fun parse(json: JSONObject): SuperAppWidgetAssistantV2 {
            val ids = WidgetIds.CREATOR.parse(json)
            val type = json.optString("type")
            val settings = WidgetSettings.CREATOR.parse(json)
            val queueSettings = QueueSettings.CREATOR.parse(json)
            // getJSONObject throws a JSONException when "payload" is absent, so such a widget
            // fails to parse entirely.
            val payload = Payload.CREATOR.parse(json.getJSONObject("payload"))
            val size = parseSize(json)
            val payloadHash = parsePayloadHash(json)
            return SuperAppWidgetAssistantV2(
                ids = ids,
                type = type,
                size = size,
                queueSettings = queueSettings,
                settings = settings,
                payloadHash = payloadHash,
                payload = payload
            )
        }

        override fun createFromParcel(parcel: Parcel): SuperAppWidgetAssistantV2 {
            return SuperAppWidgetAssistantV2(parcel)
        }

        override fun newArray(size: Int): Array<SuperAppWidgetAssistantV2?> {
            return arrayOfNulls(size)
        }
    }

    data class Payload(
        val title: String,
        val icons: WebPhoto,
        val suggests: List<AssistantSuggest>,
        val basePayload: WidgetBasePayload,
    ) : Parcelable {

        /**
         * Reads in writeToParcel's order. icons come straight from
         * WebPhoto.CREATOR.createFromParcel with no class information, matching the direct
         * icons.writeToParcel call.
         */
        constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            WebPhoto.CREATOR.createFromParcel(parcel),
            parcel.createTypedArrayList(AssistantSuggest.CREATOR)!!,
            parcel.readParcelable<WidgetBasePayload>(WidgetBasePayload::class.java.classLoader)!!
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(title)
            icons.writeToParcel(parcel, flags)
            parcel.writeTypedList(suggests)
            parcel.writeParcelable(basePayload, flags)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<Payload> {
            fun parse(json: JSONObject): Payload {
                // title is required: getString throws if the key is missing.
                val title = json.getString("title")
                return Payload(
                    title = title,
                    icons = WebPhoto(WebImage.CREATOR.parse(json.optJSONArray("header_icon"))),
                    suggests = json.optJSONArray("suggests")?.let { array ->
                        val suggests = mutableListOf<AssistantSuggest>()
                        for (i in 0 until array.length()) {
                            // Entries that are not objects are skipped. For example, an array
                            // holding an object, a number and another object yields two suggests;
                            // a missing "suggests" array yields an empty list through orEmpty.
                            val jsonObject = array.optJSONObject(i) ?: continue
                            suggests.add(AssistantSuggest.CREATOR.parse(jsonObject))
                        }
                        suggests
                    }.orEmpty(),
                    basePayload = WidgetBasePayload.CREATOR.parse(json)
                )
            }

            override fun createFromParcel(parcel: Parcel): Payload {
                return Payload(parcel)
            }

            override fun newArray(size: Int): Array<Payload?> {
                return arrayOfNulls(size)
            }
        }
    }
}
