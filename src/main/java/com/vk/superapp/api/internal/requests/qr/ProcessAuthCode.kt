/*
 * Builds an auth.processAuthCode call that sends an auth code and an action, encoded as "0", "1"
 * or "2" for INFO, ALLOW and DENY. It can also send map dimensions in pixels, and it parses the
 * "response" object into QrInfoResponse.
 */
package com.vk.superapp.api.internal.requests.qr

import com.vk.superapp.api.dto.qr.QrInfoResponse
import com.vk.superapp.api.internal.WebApiRequest
import org.json.JSONObject

@Suppress("unused")
internal class ProcessAuthCode(
    action: Action,
    mapHeightPx: Int? = null,
    mapWidthPx: Int? = null,
    authCode: String
) : WebApiRequest<QrInfoResponse>("auth.processAuthCode") {

    init {
        addParam("auth_code", authCode)
        addParam("action", action.value)
        // Height and width are each added only when non-null, so leaving one out omits its
        // parameter entirely instead of sending an empty value.
        mapHeightPx?.let {
            addParam("map_height", it.toString())
        }
        mapWidthPx?.let {
            addParam("map_width", it.toString())
        }
    }

    override fun parse(r: JSONObject): QrInfoResponse {
        val responseJson = r.getJSONObject("response")
        return QrInfoResponse.parse(responseJson)
    }

    companion object {
        @Suppress("unused")
        enum class Action(val value: String) {
            INFO("0"),
            ALLOW("1"),
            DENY("2")
        }
    }
}
