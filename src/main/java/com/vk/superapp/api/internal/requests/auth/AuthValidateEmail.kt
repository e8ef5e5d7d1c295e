/*
 * Sends an email validation sid, optionally removes the access token, allows the call without
 * authorization, and returns the sid found in the reply.
 */
package com.vk.superapp.api.internal.requests.auth

import com.vk.superapp.api.internal.BaseAuthRequest
import org.json.JSONObject

/**
 * Метод проверяет email по sid и возвращает sid из ответа.
 */
class AuthValidateEmail(
        sid: String,
        forceRemoveAccessToken: Boolean
) : BaseAuthRequest<String>(method = "auth.validateEmail") {
    override fun parse(responseJson: JSONObject): String {
        // This throws if either the response object or its sid field is missing.
        return responseJson.getJSONObject("response").getString("sid")
    }

    init {
        addParam("sid", sid)
        forceRemoveAccessToken(forceRemoveAccessToken)
        allowNoAuth()
    }
}
