/*
 * Builds a scrolling super-app widget whose payload is a list of Element items plus a base
 * payload, either from server JSON or from a Parcel. The companion parse reads ids, type,
 * settings, queue settings and hash from the top-level JSON, and Payload.parse reads the items and
 * base payload from the nested "payload" object. The items are exposed as internalWidgets for the
 * widget container. The copy methods build a new instance when the whole payload, a single item or
 * the enabled flag changes. Parcel reads and writes must keep the same field order.
 */
package com.vk.superapp.ui.widgets.scroll

import android.os.Parcel
import android.os.Parcelable
import com.vk.core.extensions.toArrayList
import com.vk.superapp.api.dto.menu.QueueSettings
import com.vk.superapp.api.dto.menu.WidgetIds
import com.vk.superapp.api.dto.menu.WidgetSettings
import com.vk.superapp.ui.uniwidgets.WidgetObjects
import com.vk.superapp.ui.widgets.HeaderRightImageType
import com.vk.superapp.ui.widgets.SuperAppWidget
import com.vk.superapp.ui.widgets.SuperAppWidgetSize
import com.vk.superapp.ui.widgets.WidgetBasePayload
import com.vk.superapp.ui.widgets.WidgetContainer
import com.vk.superapp.ui.widgets.WithItemPayloads
import org.json.JSONObject

/**
 * The size is always REGULAR, and trackCode and weight are taken from payload.basePayload, so
 * replacing the payload through copy also changes them.
 */
data class SuperAppWidgetInternalScroll(
    override val ids: WidgetIds,
    override val type: String,
    override var queueSettings: QueueSettings,
    override val settings: WidgetSettings,
    override val payloadHash: String,
    val payload: Payload
) : SuperAppWidget(
    ids = ids,
    type = type,
    trackCode = payload.basePayload.trackCode,
    size = SuperAppWidgetSize.REGULAR,
    queueSettings = queueSettings,
    settings = settings,
    weight = payload.basePayload.weight,
    payloadHash = payloadHash
), WidgetContainer<Element>,
    WithItemPayloads<SuperAppWidgetInternalScroll> {

    /**
     * Fields are read in the order writeToParcel writes them: ids, type, queueSettings, settings,
     * payloadHash, payload. Each !! throws if the value read back is null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readParcelable(WidgetIds::class.java.classLoader)!!,
        parcel.readString()!!,
        parcel.readParcelable(QueueSettings::class.java.classLoader)!!,
        parcel.readParcelable(WidgetSettings::class.java.classLoader)!!,
        parcel.readString()!!,
        parcel.readParcelable(Payload::class.java.classLoader)!!
    )

    data class Payload(
        val items: ArrayList<Element>,
        val basePayload: WidgetBasePayload
    ) : Parcelable {
        // Items are filled through readList with Element's class loader before basePayload is
        // read, which mirrors the write order in writeToParcel below.
        constructor(parcel: Parcel) : this(
            ArrayList<Element>().apply { parcel.readList(this, Element::class.java.classLoader) },
            parcel.readParcelable(WidgetBasePayload::class.java.classLoader)!!
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeList(items)
            parcel.writeParcelable(basePayload, flags)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<Payload> {
            fun parse(json: JSONObject): Payload {
                // A missing "items" key leads to an empty list through orEmpty, so a payload
                // without items still parses.
                val itemsJsonArray = json.optJSONArray("items")
                val items = itemsJsonArray?.let { array ->
                    val itemIds = ArrayList<Element>(array.length())
                    for (i in 0 until array.length()) {
                        // Array entries that are not JSON objects are skipped, so an array of
                        // object, number, object gives two elements.
                        array.optJSONObject(i)?.let { itemsJsonString ->
                            itemIds.add(Element.parse(itemsJsonString))
                        }
                    }
                    itemIds
                }?.filterNotNull().orEmpty()
                val payload = WidgetBasePayload.parse(json)

                return Payload(
                    items = items.toArrayList(),
                    basePayload = payload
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

    override val internalWidgets: List<Element>
        get() = payload.items

    override val headerRightImageType: HeaderRightImageType
        get() = payload.basePayload.headerRightImageType

    override fun createCopyWithPayloadAndPayloadHash(
        json: JSONObject,
        objects: WidgetObjects,
        payloadHash: String?
    ): SuperAppWidget {
        // A null payloadHash keeps the current hash. Ids, type, settings and queue settings carry
        // over unchanged.
        return copy(
            payload = Payload.parse(json),
            payloadHash = payloadHash ?: this.payloadHash
        )
    }

    /**
     * Only the enabled flag changes; isUnremovable is copied from the current settings.
     */
    override fun createCopy(isEnabled: Boolean): SuperAppWidgetInternalScroll {
        return copy(
            settings = WidgetSettings(isEnabled, settings.isUnremovable)
        )
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(ids, flags)
        parcel.writeString(type)
        parcel.writeParcelable(queueSettings, flags)
        parcel.writeParcelable(settings, flags)
        parcel.writeString(payloadHash)
        parcel.writeParcelable(payload, flags)
    }

    // Returns null when no item with the given uid is present
    override fun createCopyWithItemPayload(
        itemUid: String,
        payload: JSONObject,
        payloadHash: String?
    ): SuperAppWidgetInternalScroll? {
        var itemsExist = false
        // Each item whose uid matches is replaced by a fresh parse of the same JSON, so two items
        // sharing a uid both get it. Item order and count are unchanged.
        val items = this.payload.items.map { if (it.ids.uid == itemUid) {
            itemsExist = true
            Element.parse(payload)
        } else it }
        // The flag is set inside the map lambda, so it is only read after every item has been
        // visited.
        return if (itemsExist) {
            this.payload.copy(items = items.toArrayList()).let { newPayload ->
                copy(payload = newPayload, payloadHash = payloadHash ?: this.payloadHash)
            }
        } else {
            null
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SuperAppWidgetInternalScroll> {
        fun parse(json: JSONObject): SuperAppWidgetInternalScroll {
            val ids = WidgetIds.parse(json)
            val type = json.optString("type")
            val settings = WidgetSettings.parse(json)
            // Unlike the other fields, getJSONObject throws JSONException when "payload" is
            // missing, so the whole parse fails in that case.
            val payload = Payload.parse(json.getJSONObject("payload"))
            val queueSettings = QueueSettings.parse(json)
            val payloadHash = parsePayloadHash(json)
            return SuperAppWidgetInternalScroll(
                ids = ids,
                type = type,
                queueSettings = queueSettings,
                settings = settings,
                payloadHash = payloadHash,
                payload = payload
            )
        }

        override fun createFromParcel(parcel: Parcel): SuperAppWidgetInternalScroll {
            return SuperAppWidgetInternalScroll(parcel)
        }

        override fun newArray(size: Int): Array<SuperAppWidgetInternalScroll?> {
            return arrayOfNulls(size)
        }
    }
}
