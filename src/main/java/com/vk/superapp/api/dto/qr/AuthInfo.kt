/*
 * Maps a JSON auth request to a record, handing the nested device and client objects to their own
 * parsers.
 */
package com.vk.superapp.api.dto.qr

import org.json.JSONException
import org.json.JSONObject

data class AuthInfo(
    val domain: String,
    val device: DeviceInfo,
    val clientInfo: ClientInfo?,
    val flowType: ModalAuthFlowType,
    val authId: String
) {

    companion object {

        /**
         * The device_info object is required, and the !! throws if it is absent. Missing strings
         * become empty, and a missing flow_type reads as 0, which gives QrAuthFlow.
         */
        @Throws(JSONException::class)
        fun parse(json: JSONObject) = AuthInfo(
            domain = json.optString("domain"),
            clientInfo = json.optJSONObject("client_info")?.let {
                ClientInfo.parse(it)
            },
            device = DeviceInfo.parse(json.optJSONObject("device_info")!!),
            flowType = ModalAuthFlowType.getFlow(json.optInt("flow_type", 0)),
            authId = json.optString("auth_id")
        )
    }
}
