/*
 * Models an exchange widget, a super-app widget whose display data (title, app id, items, footer
 * text and two URLs) lives in a nested Payload that is parsed from JSON and moved between Android
 * components as a Parcel. The outer parse reads ids, type, settings, queue settings, size and hash
 * from the top-level widget object, and reads the Payload from its "payload" child. The base class
 * takes its track code and weight from the payload's base part. Each class writes its fields to a
 * Parcel in the same order its Parcel constructor reads them, so the two must always change
 * together.
 */
package com.vk.superapp.ui.widgets

import android.os.Parcel
import android.os.Parcelable
import com.vk.superapp.api.dto.menu.QueueSettings
import com.vk.superapp.api.dto.menu.WidgetIds
import com.vk.superapp.api.dto.menu.WidgetSettings
import com.vk.superapp.ui.uniwidgets.WidgetObjects
import org.json.JSONException
import org.json.JSONObject

data class SuperAppWidgetExchange(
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
     * Reads fields in exactly the order writeToParcel writes them. Size travels as its enum
     * ordinal (ordinal 1 comes back as values()[1]), so reordering SuperAppWidgetSize constants
     * changes what existing parcels decode to. The !! asserts throw if a required value comes back
     * null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readParcelable(WidgetIds::class.java.classLoader)!!,
        parcel.readString()!!,
        SuperAppWidgetSize.values()[parcel.readInt()],
        parcel.readParcelable(QueueSettings::class.java.classLoader)!!,
        parcel.readParcelable(WidgetSettings::class.java.classLoader)!!,
        parcel.readString()!!,
        parcel.readParcelable(Payload::class.java.classLoader)!!
    )

    /**
     * Taken once from the payload at construction; copy builds a new instance, so a replaced
     * payload also refreshes this and the values below.
     */
    override val headerRightImageType: HeaderRightImageType =
        payload.basePayload.headerRightImageType

    val additionalHeader = payload.basePayload.additionalHeaderIcon

    /**
     * Flattened views of payload fields, so callers need not reach into Payload.
     */
    val appId = payload.appId
    val footerText = payload.footerText
    val informationWebViewUrl = payload.informationWebViewUrl
    val items = payload.items
    val title = payload.title
    val webViewUrl = payload.webViewUrl

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(ids, flags)
        parcel.writeString(type)
        parcel.writeInt(size.ordinal)
        parcel.writeParcelable(queueSettings, flags)
        parcel.writeParcelable(settings, flags)
        parcel.writeString(payloadHash)
        parcel.writeParcelable(payload, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Only the enabled flag changes; isUnremovable is carried over, and ids, payload and hash stay
     * as they are.
     */
    override fun createCopy(isEnabled: Boolean): SuperAppWidgetExchange {
        return copy(settings = WidgetSettings(isEnabled, settings.isUnremovable))
    }

    @Throws(JSONException::class)
    override fun createCopyWithPayloadAndPayloadHash(
        json: JSONObject,
        objects: WidgetObjects,
        payloadHash: String?
    ): SuperAppWidget {
        // A null hash keeps the current one. The json here is the payload object itself, not the
        // whole widget object, because Payload.parse reads title and items directly from it.
        return copy(
            payloadHash = payloadHash ?: this.payloadHash,
            payload = Payload.parse(json)
        )
    }

    data class Payload(
        val title: String,
        val appId: Int,
        val webViewUrl: String?,
        val items: List<ExchangeItem>,
        val footerText: String,
        val informationWebViewUrl: String?,
        val basePayload: WidgetBasePayload
    ) :
        Parcelable {

        /**
         * Order must match writeToParcel below; only the two URL strings may be null, and every
         * other field is asserted non-null.
         */
        constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readInt(),
            parcel.readString(),
            parcel.createTypedArrayList(ExchangeItem.CREATOR)!!,
            parcel.readString()!!,
            parcel.readString(),
            parcel.readParcelable(WidgetBasePayload::class.java.classLoader)!!
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(title)
            parcel.writeInt(appId)
            parcel.writeString(webViewUrl)
            parcel.writeTypedList(items)
            parcel.writeString(footerText)
            parcel.writeString(informationWebViewUrl)
            parcel.writeParcelable(basePayload, flags)
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun toString(): String {
            return "Payload(title=$title, appId=$appId, webViewUrl=$webViewUrl, items=$items, footerText=$footerText, informationWebViewUrl=$informationWebViewUrl, basePayload=$basePayload)"
        }

        companion object CREATOR : Parcelable.Creator<Payload> {

            override fun createFromParcel(parcel: Parcel): Payload {
                return Payload(parcel)
            }

            override fun newArray(size: Int): Array<Payload?> {
                return arrayOfNulls(size)
            }

            @Throws(JSONException::class)
            fun parse(obj: JSONObject): Payload {
                // title, items, footer_text and information_webview_url are required and throw
                // JSONException when absent, while a missing app_id becomes 0 and a missing
                // webview_url becomes an empty string through optString.
                val title = obj.getString("title").orEmpty()
                val appId = obj.optInt("app_id")
                val webViewUrl = obj.optString("webview_url")

                val itemsJsonArray = obj.getJSONArray("items")
                val items = mutableListOf<ExchangeItem>()
                for (i in 0 until itemsJsonArray.length()) {
                    // Entries that are not JSON objects are skipped, so [obj, 5, obj] yields two
                    // items rather than failing.
                    val itemObject = itemsJsonArray.optJSONObject(i) ?: continue
                    items.add(ExchangeItem.parse(itemObject))
                }

                val footerText = obj.getString("footer_text")
                val informationWebViewUrl = obj.getString("information_webview_url")
                // The base payload is read from this same object, so its keys sit beside title and
                // items.
                val basePayload = WidgetBasePayload.parse(obj)

                return Payload(title, appId, webViewUrl, items, footerText, informationWebViewUrl, basePayload)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<SuperAppWidgetExchange> {
        override fun createFromParcel(parcel: Parcel): SuperAppWidgetExchange {
            return SuperAppWidgetExchange(parcel)
        }

        override fun newArray(size: Int) = arrayOfNulls<SuperAppWidgetExchange?>(size)

        @Throws(Exception::class)
        fun parse(json: JSONObject): SuperAppWidgetExchange {
            // Each of these parsers reads the top-level widget object; only Payload reads the
            // nested "payload" object, and getJSONObject throws if that object is missing.
            val ids = WidgetIds.parse(json)
            val type = json.getString("type")
            val settings = WidgetSettings.parse(json)
            val queueSettings = QueueSettings.parse(json)
            val payload = Payload.parse(json.getJSONObject("payload"))

            return SuperAppWidgetExchange(
                ids, type, parseSize(json), queueSettings, settings,
                parsePayloadHash(json), payload
            )
        }
    }
}
