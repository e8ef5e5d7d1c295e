/*
 * Models a super-app widget that shows increase figures and a timeline of float values, built
 * either from JSON or restored from a Parcel. The companion's parse reads the outer widget object
 * and hands its "payload" object to Payload.parse. The top-level properties copy Payload fields,
 * and the superclass gets trackCode, weight and the header image type from payload.basePayload.
 * Each Parcel constructor must read fields in exactly the order its writeToParcel writes them.
 * Payload is nested in the parcel as its own Parcelable, and the copy methods swap settings or
 * payload while keeping every other field.
 */
package com.vk.superapp.ui.widgets

import android.os.Parcel
import android.os.Parcelable
import com.vk.superapp.api.dto.menu.QueueSettings
import com.vk.superapp.api.dto.menu.WidgetIds
import com.vk.superapp.api.dto.menu.WidgetSettings
import com.vk.superapp.core.extensions.parseFloatList
import com.vk.superapp.ui.uniwidgets.WidgetObjects
import org.json.JSONObject

/**
 * The superclass trackCode and weight come from the payload's basePayload, so a copy with a new
 * payload also changes them.
 */
data class SuperAppWidgetCoronaDynamic(
    override val ids: WidgetIds,
    override val type: String,
    override var size: SuperAppWidgetSize,
    override var queueSettings: QueueSettings,
    override val settings: WidgetSettings,
    override val payloadHash: String,
    val payload: Payload,
) : SuperAppWidget(
    ids = ids,
    type = type,
    trackCode = payload.basePayload.trackCode,
    size = size,
    queueSettings = queueSettings,
    settings = settings,
    weight = payload.basePayload.weight,
    payloadHash = payloadHash,
) {

    val title: String = payload.title

    val appId: Int = payload.appId

    val webViewUrl: String? = payload.webViewUrl

    val totalIncrease: Int = payload.totalIncrease

    val totalIncreaseLabel: String = payload.totalIncreaseLabel

    val localIncrease: Int = payload.localIncrease

    val localIncreaseLabel: String = payload.localIncreaseLabel

    val graphValues: List<Float> = payload.graphValues

    override val headerRightImageType: HeaderRightImageType
        get() = payload.basePayload.headerRightImageType

    /**
     * Reads in the same order as writeToParcel. Each !! throws if a required value is missing.
     * Size is restored by index into SuperAppWidgetSize.values(), so an index outside that array
     * throws.
     */
    constructor(parcel: Parcel) : this(
        ids = parcel.readParcelable<WidgetIds>(WidgetIds::class.java.classLoader)!!,
        type = parcel.readString()!!,
        size = SuperAppWidgetSize.values()[parcel.readInt()],
        queueSettings = parcel.readParcelable<QueueSettings>(QueueSettings::class.java.classLoader)!!,
        settings = parcel.readParcelable<WidgetSettings>(WidgetSettings::class.java.classLoader)!!,
        payloadHash = parcel.readString()!!,
        payload = parcel.readParcelable<Payload>(Payload::class.java.classLoader)!!,
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(ids, flags)
        parcel.writeString(type)
        // Size is written as its ordinal. An ordinal of 1, for example, is read back as
        // values()[1].
        parcel.writeInt(size.ordinal)
        parcel.writeParcelable(queueSettings, flags)
        parcel.writeParcelable(settings, flags)
        parcel.writeString(payloadHash)
        parcel.writeParcelable(payload, flags)
    }

    override fun describeContents(): Int = 0

    data class Payload(
        val title: String,
        val appId: Int,
        val webViewUrl: String?,
        val totalIncrease: Int,
        val totalIncreaseLabel: String,
        val localIncrease: Int,
        val localIncreaseLabel: String,
        val graphValues: List<Float>,
        val basePayload: WidgetBasePayload,
    ) : Parcelable {

        /**
         * Mirrors the write order below. webViewUrl is the only field read without !!, because it
         * was written as a possibly null string.
         */
        constructor(parcel: Parcel) : this(
            title = parcel.readString()!!,
            appId = parcel.readInt(),
            webViewUrl = parcel.readString(),
            totalIncrease = parcel.readInt(),
            totalIncreaseLabel = parcel.readString()!!,
            localIncrease = parcel.readInt(),
            localIncreaseLabel = parcel.readString()!!,
            graphValues = parcel.createFloatArray()!!.toList(),
            basePayload = parcel.readParcelable<WidgetBasePayload>(WidgetBasePayload::class.java.classLoader)!!,
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(title)
            parcel.writeInt(appId)
            parcel.writeString(webViewUrl)
            parcel.writeInt(totalIncrease)
            parcel.writeString(totalIncreaseLabel)
            parcel.writeInt(localIncrease)
            parcel.writeString(localIncreaseLabel)
            // The list goes into the parcel as a FloatArray, and the Parcel constructor turns it
            // back into a List through createFloatArray().toList().
            parcel.writeFloatArray(graphValues.toFloatArray())
            parcel.writeParcelable(basePayload, flags)
        }

        override fun describeContents(): Int = 0

        companion object CREATOR : Parcelable.Creator<Payload> {

            /**
             * Expects the inner payload object. getString, getInt and getJSONArray throw
             * JSONException when a key is absent. optInt falls back to 0 for a missing app_id, and
             * optString gives an empty string rather than null, so a parsed webViewUrl is never
             * null.
             */
            fun parse(obj: JSONObject) = Payload(
                title = obj.getString("title") ?: "",
                appId = obj.optInt("app_id"),
                webViewUrl = obj.optString("webview_url"),
                totalIncrease = obj.getInt("total_increase"),
                totalIncreaseLabel = obj.getString("total_increase_label"),
                localIncrease = obj.getInt("local_increase"),
                localIncreaseLabel = obj.getString("local_increase_label"),
                graphValues = obj.getJSONArray("timeline_dynamic").parseFloatList()!!,
                basePayload = WidgetBasePayload.parse(obj)
            )

            override fun createFromParcel(parcel: Parcel): Payload = Payload(parcel)

            override fun newArray(size: Int): Array<Payload?> = arrayOfNulls(size)

        }
    }

    /**
     * Replaces only the enabled flag and carries over isUnremovable. An enabled widget that can't
     * be removed, copied with false, becomes disabled but still unremovable.
     */
    override fun createCopy(isEnabled: Boolean): SuperAppWidgetCoronaDynamic {
        return copy(
            settings = WidgetSettings(
                isEnabled,
                settings.isUnremovable
            )
        )
    }

    override fun createCopyWithPayloadAndPayloadHash(
        json: JSONObject,
        objects: WidgetObjects,
        payloadHash: String?
    ): SuperAppWidget {
        // Here the json argument is parsed directly as the payload, unlike the companion parse,
        // which first reads the "payload" key. When payloadHash is null, the current hash is kept.
        return copy(
            payload = Payload.parse(json),
            payloadHash = payloadHash ?: this.payloadHash
        )
    }

    companion object CREATOR : Parcelable.Creator<SuperAppWidgetCoronaDynamic> {

        /**
         * Takes the full widget object. The required "type" and "payload" keys throw JSONException
         * when absent.
         */
        fun parse(json: JSONObject): SuperAppWidgetCoronaDynamic = SuperAppWidgetCoronaDynamic(
            ids = WidgetIds.parse(json),
            type = json.getString("type"),
            settings = WidgetSettings.parse(json),
            queueSettings = QueueSettings.parse(json),
            payload = Payload.parse(json.getJSONObject("payload")),
            size = parseSize(json),
            payloadHash = parsePayloadHash(json),
        )

        override fun createFromParcel(parcel: Parcel): SuperAppWidgetCoronaDynamic =
            SuperAppWidgetCoronaDynamic(parcel)

        override fun newArray(size: Int): Array<SuperAppWidgetCoronaDynamic?> = arrayOfNulls(size)

    }
}
