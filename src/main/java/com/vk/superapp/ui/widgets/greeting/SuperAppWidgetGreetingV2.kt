/*
 * Models a greeting widget whose title, action, arrow flag and subtitles come from a nested
 * Payload, and moves it between JSON, Parcel and copies. JSON enters through the companion parse,
 * which reads ids, type, settings and queue settings from the top-level object and hands the
 * "payload" object to Payload.parse. The superclass's track code, weight and header image type are
 * all taken from the payload's base payload. Each parcel constructor must read fields in the same
 * order its writeToParcel writes them.
 */
package com.vk.superapp.ui.widgets.greeting

import android.os.Parcel
import android.os.Parcelable
import com.vk.superapp.api.dto.menu.QueueSettings
import com.vk.superapp.api.dto.menu.WidgetIds
import com.vk.superapp.api.dto.menu.WidgetSettings
import com.vk.superapp.api.dto.widgets.actions.WebAction
import com.vk.superapp.core.extensions.readBooleanCompat
import com.vk.superapp.core.extensions.writeBooleanCompat
import com.vk.superapp.ui.uniwidgets.WidgetObjects
import com.vk.superapp.ui.widgets.HeaderRightImageType
import com.vk.superapp.ui.widgets.SuperAppWidget
import com.vk.superapp.ui.widgets.SuperAppWidgetSize
import com.vk.superapp.ui.widgets.WidgetBasePayload
import org.json.JSONObject

/**
 * The payload must exist before the superclass is built, because trackCode and weight are read
 * from payload.basePayload in the superclass call.
 */
public data class SuperAppWidgetGreetingV2(
    override val ids: WidgetIds,
    override val type: String,
    override var queueSettings: QueueSettings,
    override val settings: WidgetSettings,
    override val payloadHash: String,
    val payload: Payload,
) : SuperAppWidget(
    ids = ids,
    type = type,
    trackCode = payload.basePayload.trackCode,
    size = SuperAppWidgetSize.REGULAR,
    queueSettings = queueSettings,
    settings = settings,
    weight = payload.basePayload.weight,
    payloadHash = payloadHash
) {

    /**
     * These are copied from payload once per instance, and stay in step with it because every
     * change goes through copy(), which builds a new instance.
     */
    public val title: String = payload.title
    public val action: WebAction? = payload.action
    public val showArrow: Boolean = payload.showArrow
    public val subtitles: List<GreetingSubtitle> = payload.subtitles

    /**
     * Reads in the order writeToParcel writes: ids, type, queueSettings, settings, payloadHash,
     * payload. Each `!!` turns a missing value into a NullPointerException.
     */
    constructor(parcel: Parcel) : this(
        ids = parcel.readParcelable(WidgetIds::class.java.classLoader)!!,
        type = parcel.readString()!!,
        queueSettings = parcel.readParcelable(QueueSettings::class.java.classLoader)!!,
        settings = parcel.readParcelable(WidgetSettings::class.java.classLoader)!!,
        payloadHash = parcel.readString()!!,
        payload = parcel.readParcelable(Payload::class.java.classLoader)!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(ids, flags)
        parcel.writeString(type)
        parcel.writeParcelable(queueSettings, flags)
        parcel.writeParcelable(settings, flags)
        parcel.writeString(payloadHash)
        parcel.writeParcelable(payload, flags)
    }

    /**
     * Only the enabled flag changes. isUnremovable, payload, ids and hash carry over from this
     * instance.
     */
    override fun createCopy(isEnabled: Boolean): SuperAppWidget = copy(
        settings = WidgetSettings(isEnabled, settings.isUnremovable),
    )

    /**
     * A null payloadHash keeps the current hash, so a payload refreshed without a new hash still
     * reports the old one.
     */
    override fun createCopyWithPayloadAndPayloadHash(
        json: JSONObject,
        objects: WidgetObjects,
        payloadHash: String?
    ): SuperAppWidget = copy(
        payload = Payload.parse(json),
        payloadHash = payloadHash ?: this.payloadHash
    )

    override fun describeContents(): Int = 0

    override val headerRightImageType: HeaderRightImageType
        get() = payload.basePayload.headerRightImageType

    public data class Payload(
        val title: String,
        val action: WebAction?,
        val showArrow: Boolean,
        val subtitles: List<GreetingSubtitle>,
        val basePayload: WidgetBasePayload,
    ) : Parcelable {

        /**
         * action is the only field read without `!!`, because the property is nullable and a
         * written null is read back as null.
         */
        constructor(parcel: Parcel) : this(
            title = parcel.readString()!!,
            action = parcel.readParcelable(WebAction::class.java.classLoader),
            showArrow = parcel.readBooleanCompat(),
            subtitles = ArrayList<GreetingSubtitle>().apply {
                // readList fills the new ArrayList in place with the elements that writeList
                // stored.
                parcel.readList(this, GreetingSubtitle::class.java.classLoader)
            },
            basePayload = parcel.readParcelable(WidgetBasePayload::class.java.classLoader)!!
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(title)
            parcel.writeParcelable(action, flags)
            // The compat helpers write and read the flag as a pair, so the boolean's position in
            // the stream must match the read order.
            parcel.writeBooleanCompat(showArrow)
            parcel.writeList(subtitles)
            parcel.writeParcelable(basePayload, flags)
        }

        override fun describeContents(): Int = 0

        public companion object CREATOR : Parcelable.Creator<Payload> {

            fun parse(obj: JSONObject): Payload {
                val trackCode = obj.optString("track_code")
                // optString and optBoolean return defaults when a key is missing, so absent title
                // or show_arrow fields don't throw.
                val title = obj.optString("title")
                val action = WebAction.parse(obj.optJSONObject("action"))
                val showArrow = obj.optBoolean("show_arrow")
                // Entries of "subtitle" that are not JSON objects are skipped
                val subtitles = obj.optJSONArray("subtitle")?.let { array ->
                    val list = ArrayList<GreetingSubtitle>(array.length())
                    for (i in 0 until array.length()) {
                        array.optJSONObject(i)?.let { jsonObject ->
                            list.add(GreetingSubtitle.parse(jsonObject))
                        }
                    }
                    list
                }.orEmpty()
                // Parsed from the same payload object, this supplies the track code, weight and
                // header image type that the widget passes to its superclass.
                val basePayload = WidgetBasePayload.parse(obj)

                return Payload(
                    title = title,
                    action = action,
                    showArrow = showArrow,
                    subtitles = subtitles,
                    basePayload = basePayload
                )
            }

            override fun createFromParcel(parcel: Parcel): Payload = Payload(parcel)

            override fun newArray(size: Int): Array<Payload?> = arrayOfNulls(size)
        }
    }

    public companion object CREATOR : Parcelable.Creator<SuperAppWidgetGreetingV2> {

        /**
         * Unlike the opt* reads, getJSONObject throws a JSONException when "payload" is absent, so
         * a widget without a payload can't be parsed.
         */
        fun parse(json: JSONObject): SuperAppWidgetGreetingV2 {
            return SuperAppWidgetGreetingV2(
                ids = WidgetIds.parse(json),
                type = json.optString("type"),
                settings = WidgetSettings.parse(json),
                queueSettings = QueueSettings.parse(json),
                payload = Payload.parse(json.getJSONObject("payload")),
                payloadHash = parsePayloadHash(json)
            )
        }

        override fun createFromParcel(parcel: Parcel): SuperAppWidgetGreetingV2 =
            SuperAppWidgetGreetingV2(parcel)

        override fun newArray(size: Int): Array<SuperAppWidgetGreetingV2?> = arrayOfNulls(size)
    }
}
