/*
 * Describes one subscription order, built from a JSON object by the secondary constructor and
 * copied through the Serializer stream by serializeTo and CREATOR. The stream holds no field
 * names, so serializeTo and createFromSerializer must write and read the fourteen fields in the
 * same order and with matching types, and adding or moving a field means changing both together.
 */
package com.vk.superapp.api.dto.app

import com.vk.core.serialize.Serializer

import org.json.JSONObject

class WebSubscriptionInfo(
    val orderId: Int,
    val itemId: String,
    val status: Status,
    val icon: WebPhoto?,
    val title: String?,
    val balance: Int,
    val price: Int,
    val trialDuration: Int,
    val isAutoBuyEnabled: Boolean,
    val isAutoBuyChecked: Boolean,
    val confirmHash: String?,
    val period: Int,
    val expireTime: Long,
    val description: String?
) : Serializer.StreamParcelableAdapter() {

    override fun serializeTo(s: Serializer) {
        with(s) {
            writeInt(orderId)
            writeString(itemId)
            writeSerializable(status)
            // The icon may be null here; the reader passes WebPhoto's class loader to restore it.
            writeParcelable(icon)
            writeString(title)
            writeInt(balance)
            writeInt(price)
            writeInt(trialDuration)
            writeBoolean(isAutoBuyEnabled)
            writeBoolean(isAutoBuyChecked)
            writeString(confirmHash)
            writeInt(period)
            writeLong(expireTime)
            writeString(description)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Serializer.Creator<WebSubscriptionInfo> =
            object : Serializer.Creator<WebSubscriptionInfo> {
                // Reads the fields in exactly the order serializeTo writes them, and itemId is
                // asserted non-null, so a stream holding null there throws.
                override fun createFromSerializer(s: Serializer): WebSubscriptionInfo = WebSubscriptionInfo(
                    orderId = s.readInt(),
                    itemId = s.readString()!!,
                    status = s.readSerializable() as Status,
                    icon = s.readParcelable(WebPhoto::class.java.classLoader),
                    title = s.readString(),
                    balance = s.readInt(),
                    price = s.readInt(),
                    trialDuration = s.readInt(),
                    isAutoBuyEnabled = s.readBoolean(),
                    isAutoBuyChecked = s.readBoolean(),
                    confirmHash = s.readString()!!,
                    period = s.readInt(),
                    expireTime = s.readLong(),
                    description = s.readString()
                )

                override fun newArray(size: Int): Array<WebSubscriptionInfo?> {
                    return arrayOfNulls(size)
                }

            }
    }

    /**
     * Only order_id, item_id and status are required, since getInt and getString throw
     * JSONException when they are missing. Other keys fall back to opt defaults: 0 for numbers,
     * empty strings rather than null for missing text, false for is_auto_buy_enabled but true for
     * is_auto_buy_checked. The icon stays null when there is no images array.
     */
    constructor(jsonObject: JSONObject) : this(
        orderId = jsonObject.getInt("order_id"),
        itemId = jsonObject.getString("item_id"),
        status = Status.fromString(jsonObject.getString("status")),
        icon = jsonObject.optJSONArray("images")?.let { WebPhoto(WebImage.CREATOR.parse(it)) },
        title = jsonObject.optString("name"),
        balance = jsonObject.optInt("balance"),
        price = jsonObject.optInt("price"),
        trialDuration = jsonObject.optInt("trial_duration"),
        isAutoBuyEnabled = jsonObject.optBoolean("is_auto_buy_enabled", false),
        isAutoBuyChecked = jsonObject.optBoolean("is_auto_buy_checked", true),
        confirmHash = jsonObject.optString("confirm_hash"),
        period = jsonObject.optInt("period"),
        expireTime = jsonObject.optLong("expire_time"),
        description = jsonObject.optString("description")
    )
}
