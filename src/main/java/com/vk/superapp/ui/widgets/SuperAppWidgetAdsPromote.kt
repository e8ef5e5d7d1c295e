/*
 * Models a promotional widget that is built from server JSON and passed between Android components
 * as a Parcelable. parse reads the widget fields from the top-level object and the title, subtitle
 * and base payload from its nested "payload" object. The track code, weight and header image type
 * come from that base payload and are handed to the SuperAppWidget parent. writeToParcel and the
 * Parcel constructor must keep the same field order. The copy methods rebuild the data class with
 * new settings or a freshly parsed payload.
 */
package com.vk.superapp.ui.widgets

import android.os.Parcel
import android.os.Parcelable
import com.vk.superapp.api.dto.menu.QueueSettings
import com.vk.superapp.api.dto.menu.WidgetIds
import com.vk.superapp.api.dto.menu.WidgetSettings
import com.vk.superapp.ui.uniwidgets.WidgetObjects
import org.json.JSONObject

/**
 * ADS promote widget
 */
data class SuperAppWidgetAdsPromote(
    override val ids: WidgetIds,
    override val type: String,
    override var size:SuperAppWidgetSize,
    override var queueSettings:QueueSettings,
    override val settings: WidgetSettings,
    override val payloadHash: String,
    private val payload: Payload
): SuperAppWidget(
    ids, type, payload.basePayload.trackCode, size, queueSettings, settings,
    payload.basePayload.weight, payloadHash
) {

    val title = payload.title
    val subtitle = payload.subtitle
    override val headerRightImageType: HeaderRightImageType
        get() = payload.basePayload.headerRightImageType

    /**
     * Fields are written in exactly the order the Parcel constructor reads them, and size is
     * stored as its enum ordinal, so both sides must agree on the order of SuperAppWidgetSize
     * constants.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(ids, flags)
        dest.writeString(type)
        dest.writeInt(size.ordinal)
        dest.writeParcelable(queueSettings, flags)
        dest.writeParcelable(settings, flags)
        dest.writeString(payloadHash)
        dest.writeParcelable(payload, flags)
    }

    override fun describeContents() = 0

    override fun createCopy(isEnabled: Boolean): SuperAppWidgetAdsPromote {
        // Only the enabled flag changes, and isUnremovable is carried over from the current
        // settings.
        return copy(settings = WidgetSettings(isEnabled, settings.isUnremovable))
    }

    override fun createCopyWithPayloadAndPayloadHash(json: JSONObject, objects: WidgetObjects, payloadHash: String?): SuperAppWidget {
        // A null payloadHash keeps the current hash, while the payload is always replaced by one
        // parsed from json; objects is not read here.
        return copy(payloadHash = payloadHash ?: this.payloadHash, payload = Payload.parse(json))
    }

    data class Payload(
        val title: String?,
        val subtitle: String?,
        val basePayload: WidgetBasePayload
    ) : Parcelable {

        /**
         * Reads in the order writeToParcel writes, and the !! throws a NullPointerException if no
         * base payload was written.
         */
        constructor(parcel: Parcel) : this(
            title = parcel.readString(),
            subtitle = parcel.readString(),
            basePayload = parcel.readParcelable<WidgetBasePayload>(WidgetBasePayload::class.java.classLoader)!!
        )

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(title)
            dest.writeString(subtitle)
            dest.writeParcelable(basePayload, flags)
        }

        override fun describeContents() = 0

        companion object CREATOR : Parcelable.Creator<Payload> {

            /**
             * optString returns an empty string rather than null for a missing key, so title and
             * subtitle are non-null after parse; the subtitle is taken from the "description" key.
             */
            fun parse(obj: JSONObject): Payload {
                return Payload(
                    title = obj.optString("title"),
                    subtitle = obj.optString("description"),
                    basePayload = WidgetBasePayload.parse(obj)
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

    /**
     * Reverses writeToParcel field by field; an ordinal outside SuperAppWidgetSize.values() throws
     * ArrayIndexOutOfBoundsException.
     */
    constructor(parcel: Parcel) : this(
        ids = parcel.readParcelable<WidgetIds>(WidgetIds::class.java.classLoader)!!,
        type = parcel.readString()!!,
        size = SuperAppWidgetSize.values()[parcel.readInt()],
        queueSettings = parcel.readParcelable<QueueSettings>(QueueSettings::class.java.classLoader)!!,
        settings = parcel.readParcelable<WidgetSettings>(WidgetSettings::class.java.classLoader)!!,
        payloadHash = parcel.readString()!!,
        payload = parcel.readParcelable<Payload>(Payload::class.java.classLoader)!!
    )

    companion object CREATOR : Parcelable.Creator<SuperAppWidgetAdsPromote> {

        // getJSONObject throws a JSONException when "payload" is absent, whereas a missing "type"
        // just becomes an empty string.
        fun parse(json: JSONObject): SuperAppWidgetAdsPromote {
            return SuperAppWidgetAdsPromote(
                ids = WidgetIds.parse(json),
                type = json.optString("type"),
                settings = WidgetSettings.parse(json),
                payload = Payload.parse(json.getJSONObject("payload")),
                size = parseSize(json),
                queueSettings = QueueSettings.parse(json),
                payloadHash = parsePayloadHash(json)
            )
        }

        override fun createFromParcel(parcel: Parcel): SuperAppWidgetAdsPromote {
            return SuperAppWidgetAdsPromote(parcel)
        }

        override fun newArray(size: Int): Array<SuperAppWidgetAdsPromote?> {
            return arrayOfNulls(size)
        }
    }
}
