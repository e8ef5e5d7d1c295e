/*
 * Models a VK Pay widget of the super app, built either from server JSON through CREATOR.parse or
 * restored from a Parcel. CREATOR.parse reads the shared widget fields from the top-level object
 * and the VK Pay fields from its nested "payload" object. The nested Payload holds currency,
 * status, balance and a base payload whose track code, weight and header image type feed the
 * SuperAppWidget base class. Changed versions come from the data-class copy rather than mutation,
 * and the Parcel constructor must read fields in exactly the order writeToParcel writes them.
 */
package com.vk.superapp.ui.widgets

import android.os.Parcel
import android.os.Parcelable
import com.vk.core.extensions.getLongOrNull
import com.vk.superapp.api.dto.menu.QueueSettings
import com.vk.superapp.api.dto.menu.WidgetIds
import com.vk.superapp.api.dto.menu.WidgetSettings
import com.vk.superapp.ui.uniwidgets.WidgetObjects
import org.json.JSONObject

/**
 * Vkpay Widget в Sup App
 *
 */
data class SuperAppWidgetVkPay(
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
), WidgetVkPay {

    /**
     * Валюта
     */
    val currency: String = payload.currency

    /**
     * Статус (active или inactive)
     */
    val status: String = payload.status

    /**
     * Баланс
     */
    override val balance: Long? = payload.balance

    /**
     * Статус неактивен
     */
    val isInactive get() = payload.status != "active"

    /**
     * Computed once at construction, while isInactive is re-read each time; both depend only on
     * the payload status, so they agree. Any status other than exactly "active" (for example
     * "Active") counts as inactive.
     */
    override val isActive: Boolean = !isInactive

    override val headerRightImageType: HeaderRightImageType get() = payload.basePayload.headerRightImageType

    /**
     * Field order mirrors writeToParcel; the !! turns any missing parcelable or string into a
     * NullPointerException instead of a half-built widget.
     */
    constructor(p: Parcel) : this(
        ids = p.readParcelable<WidgetIds>(WidgetIds::class.java.classLoader)!!,
        type = p.readString()!!,
        size = SuperAppWidgetSize.values()[p.readInt()],
        queueSettings = p.readParcelable<QueueSettings>(QueueSettings::class.java.classLoader)!!,
        settings = p.readParcelable<WidgetSettings>(WidgetSettings::class.java.classLoader)!!,
        payloadHash = p.readString()!!,
        payload = p.readParcelable<Payload>(Payload::class.java.classLoader)!!
    )

    /**
     * Создать такой же виджет с возможностью изменения [isEnabled]
     */
    override fun createCopy(isEnabled: Boolean): SuperAppWidgetVkPay {
        // Only the enabled flag changes; isUnremovable, payload and payloadHash are carried over
        // unchanged.
        return copy(settings = WidgetSettings(isEnabled, settings.isUnremovable))
    }

    /**
     * Создать такой же виджет с возможностью изменения [newBalance]
     */
    fun createCopyWithBalance(newBalance: Long): SuperAppWidgetVkPay {
        // Replaces just the balance inside the payload; currency, status, base payload and
        // payloadHash stay as they were.
        return copy(payload = payload.copy(balance = newBalance))
    }

    /**
     * Создать такой же виджет но с другим payload и payloadHash
     */
    override fun createCopyWithPayloadAndPayloadHash(
        json: JSONObject,
        objects: WidgetObjects,
        payloadHash: String?
    ): SuperAppWidget {
        // Here json is already the payload object, not the full widget JSON that CREATOR.parse
        // receives; a null payloadHash keeps the current hash.
        val newPayload = Payload.parse(json)
        return copy(payloadHash = payloadHash ?: this.payloadHash, payload = newPayload)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(ids, flags)
        parcel.writeString(type)
        // Size travels as its ordinal and is restored with values()[ordinal], so the enum order
        // must match on both sides.
        parcel.writeInt(size.ordinal)
        parcel.writeParcelable(queueSettings, flags)
        parcel.writeParcelable(settings, flags)
        parcel.writeString(payloadHash)
        parcel.writeParcelable(payload, flags)
    }

    override fun describeContents() = 0

    data class Payload(
        val currency: String,
        val status: String,
        val balance: Long?,
        val basePayload: WidgetBasePayload
    ) : Parcelable {

        constructor(p: Parcel) : this(
            currency = p.readString()!!,
            status = p.readString()!!,
            balance = p.readValue(Long::class.java.classLoader) as? Long?,
            basePayload = p.readParcelable<WidgetBasePayload>(WidgetBasePayload::class.java.classLoader)!!
        )

        override fun describeContents() = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(currency)
            parcel.writeString(status)
            // writeValue lets a null balance round-trip; the constructor reads it back with
            // readValue and a nullable cast.
            parcel.writeValue(balance)
            parcel.writeParcelable(basePayload, flags)
        }

        /**
         * Besides the Parcel factory, this companion hosts parse, used both for a new widget and
         * for replacing the payload of an existing one.
         */
        companion object CREATOR : Parcelable.Creator<Payload> {
            override fun createFromParcel(parcel: Parcel): Payload {
                return Payload(parcel)
            }

            override fun newArray(size: Int): Array<Payload?> {
                return arrayOfNulls(size)
            }

            fun parse(obj: JSONObject): Payload {
                val currency = obj.optString("currency") ?: "RUB"
                val status = obj.optString("status") ?: "inactive"
                val balance = obj.getLongOrNull("balance")
                // The base payload is read from the same object, so its fields sit next to
                // currency and status.
                val basePayload = WidgetBasePayload.CREATOR.parse(obj)
                return Payload(currency, status, balance, basePayload)
            }
        }
    }

    /**
     * Android uses this companion to rebuild the widget from a Parcel; parse is the JSON entry
     * point.
     */
    companion object CREATOR : Parcelable.Creator<SuperAppWidgetVkPay> {

        /**
         * @param json JSONObject
         * @return возвращает виджет по [json]
         */
        fun parse(json: JSONObject): SuperAppWidgetVkPay {
            val ids = WidgetIds.CREATOR.parse(json)
            val type = json.optString("type")
            val widgetSettings = WidgetSettings.CREATOR.parse(json)
            val queueSettings = QueueSettings.CREATOR.parse(json)
            // getJSONObject throws JSONException when "payload" is absent or not an object, so
            // such a widget fails to parse instead of getting defaults.
            val payload = Payload.parse(json.getJSONObject("payload"))
            val size = SuperAppWidget.parseSize(json)
            val payloadHash = SuperAppWidget.parsePayloadHash(json)
            return SuperAppWidgetVkPay(ids, type, size, queueSettings, widgetSettings, payloadHash, payload)
        }

        override fun createFromParcel(parcel: Parcel): SuperAppWidgetVkPay {
            return SuperAppWidgetVkPay(parcel)
        }

        override fun newArray(size: Int): Array<SuperAppWidgetVkPay?> {
            return arrayOfNulls(size)
        }
    }
}
