/*
 * Models an assistant widget in the super-app menu, built either from server JSON or restored from
 * a Parcel. parse reads the ids, type, settings, queue settings, size and hash from the widget
 * object and hands its nested "payload" object to Payload.parse. Payload.parse splits that into
 * the assistant object and a base payload, which gives the SuperAppWidget parent its track code,
 * weight and header image. writeToParcel and the Parcel constructors must keep the same field
 * order at both levels.
 */
package com.vk.superapp.ui.widgets

import android.os.Parcel
import android.os.Parcelable

import com.vk.superapp.api.dto.menu.QueueSettings
import com.vk.superapp.api.dto.menu.WidgetIds
import com.vk.superapp.api.dto.menu.WidgetSettings
import com.vk.superapp.ui.uniwidgets.WidgetObjects

import org.json.JSONObject

data class SuperAppWidgetAssistant(
    override val ids: WidgetIds,
    override val type: String,
    override var size: SuperAppWidgetSize,
    override var queueSettings: QueueSettings,
    override val settings: WidgetSettings,
    override val payloadHash: String,
    val payload: Payload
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
     * Reads fields in exactly the order writeToParcel writes them. Size comes back by enum
     * ordinal, so reordering SuperAppWidgetSize constants breaks parcels written earlier. Each !!
     * throws if a value reads back as null.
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

    override val headerRightImageType: HeaderRightImageType
        get() = payload.basePayload.headerRightImageType

    /**
     * Set from the payload when the object is built, so every copy with a new payload gets a fresh
     * value.
     */
    val assistantObject: WidgetAssistant = payload.assistantObject

    /**
     * Only the enabled flag changes; isUnremovable is carried over from the current settings.
     */
    override fun createCopy(isEnabled: Boolean) =
        copy(settings = WidgetSettings(isEnabled = isEnabled, isUnremovable = settings.isUnremovable))

    override fun createCopyWithPayloadAndPayloadHash(
        json: JSONObject,
        objects: WidgetObjects,
        payloadHash: String?
    ): SuperAppWidget {
        // json goes straight to Payload.parse, so it must already be the payload object, not the
        // whole widget that CREATOR.parse takes.
        val payload = Payload.parse(json)
        // A null hash keeps the current one. Ids, size, queue settings and settings stay as they
        // are.
        return copy(payloadHash = payloadHash ?: this.payloadHash, payload = payload)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeParcelable(ids, flags)
            writeString(type)
            // Pairs with the values()[readInt()] lookup in the Parcel constructor.
            writeInt(size.ordinal)
            writeParcelable(queueSettings, flags)
            writeParcelable(settings, flags)
            writeString(payloadHash)
            writeParcelable(payload, flags)
        }
    }

    override fun describeContents() = 0

    data class Payload(
        val assistantObject: WidgetAssistant,
        val basePayload: WidgetBasePayload
    ) : Parcelable {

        // The assistant object is written inline, not as a parcelable, so it is read back through its creator
        constructor(parcel: Parcel) : this(
            WidgetAssistant.createFromParcel(parcel),
            parcel.readParcelable(WidgetBasePayload::class.java.classLoader)!!
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // Written inline rather than as a parcelable, matching the createFromParcel call that
            // reads it back first.
            assistantObject.writeToParcel(parcel, flags)
            parcel.writeParcelable(basePayload, flags)
        }

        override fun describeContents(): Int = 0

        companion object CREATOR : Parcelable.Creator<Payload> {

            fun parse(json: JSONObject): Payload {
                val assistantObject = WidgetAssistant.parse(json)
                val basePayload = WidgetBasePayload.parse(json)
                return Payload(assistantObject, basePayload)
            }

            override fun createFromParcel(parcel: Parcel): Payload = Payload(parcel)

            override fun newArray(size: Int): Array<Payload?> = arrayOfNulls(size)
        }
    }

    companion object CREATOR : Parcelable.Creator<SuperAppWidgetAssistant> {

        fun parse(json: JSONObject): SuperAppWidgetAssistant {
            val ids = WidgetIds.parse(json)
            val type = json.optString("type")
            val settings = WidgetSettings.parse(json)
            val queueSettings = QueueSettings.parse(json)
            // Unlike optString for type, this throws JSONException if "payload" is missing or not
            // an object.
            val payload = json.getJSONObject("payload")
            val parsedPayload = Payload.parse(payload)
            val size = SuperAppWidget.parseSize(json)
            val payloadHash = SuperAppWidget.parsePayloadHash(json)
            return SuperAppWidgetAssistant(ids, type, size, queueSettings, settings, payloadHash, parsedPayload)
        }

        override fun createFromParcel(parcel: Parcel): SuperAppWidgetAssistant = SuperAppWidgetAssistant(parcel)

        override fun newArray(size: Int): Array<SuperAppWidgetAssistant?> = arrayOfNulls(size)
    }
}
