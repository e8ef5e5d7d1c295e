package com.vk.superapp.api.dto.app

import org.json.JSONObject

/** An order of a mini app's item: its id, whether it is ready ([Status.LOADED]) and the hash that confirms it. */
data class WebOrderInfo(
    val orderId: Int,
    val status: Status,
    val confirmHash: String?
) {
    companion object {
        fun parse(json: JSONObject): WebOrderInfo = WebOrderInfo(
            json.getInt("order_id"),
            Status.fromString(json.optString("status")),
            json.optString("confirm_hash").ifEmpty { null }
        )
    }
}
