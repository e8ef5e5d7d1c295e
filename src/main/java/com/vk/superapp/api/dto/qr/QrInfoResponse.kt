package com.vk.superapp.api.dto.qr

import org.json.JSONObject

/**
 * The answer to auth.processAuthCode: who asks to sign in and which account. Either part may be
 * absent; the caller reports that as an error.
 */
data class QrInfoResponse(
    val authClientInfo: AuthInfo?,
    val profile: Profile?
) {

    companion object {

        fun parse(json: JSONObject) = QrInfoResponse(
            authClientInfo = json.optJSONObject("auth_info")?.let { AuthInfo.parse(it) },
            profile = json.optJSONObject("profile")?.let { Profile.parse(it) }
        )
    }
}
