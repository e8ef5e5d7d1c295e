package com.vk.superapp.api.dto.app

import org.json.JSONObject

/** A mini app's signed hash: the [hash] the server signed at [timestamp], with the request's [payload] echoed back. */
data class AppsSecretHash(
    val hash: String,
    val timestamp: Long,
    val payload: String?
) {
    companion object {
        /** From the whole reply: its "response" holds "sign", "ts" and "request_id". */
        fun parse(json: JSONObject): AppsSecretHash {
            val response = json.getJSONObject("response")
            return AppsSecretHash(
                response.getString("sign"),
                response.getLong("ts"),
                response.optString("request_id").ifEmpty { null }
            )
        }
    }
}
