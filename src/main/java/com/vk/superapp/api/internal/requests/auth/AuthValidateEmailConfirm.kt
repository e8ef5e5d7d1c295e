/*
 * Confirms an email validation code for a sid, without requiring authorization, and parses the
 * response object into VkAuthConfirmResponse.
 */
package com.vk.superapp.api.internal.requests.auth

import com.vk.superapp.api.dto.auth.VkAuthConfirmResponse
import com.vk.superapp.api.internal.BaseAuthRequest
import org.json.JSONObject

/**
 * Метод проверяет код подтверждения валидации email.
 */
class AuthValidateEmailConfirm(
        private val sid: String,
        code: String,
        forceRemoveAccessToken: Boolean
) : BaseAuthRequest<VkAuthConfirmResponse>("auth.validateEmailConfirm") {

    override fun parse(responseJson: JSONObject): VkAuthConfirmResponse {
        val response = responseJson.getJSONObject("response")
        // sid is stored as a property so parse can pass the same sid that was sent to
        // VkAuthConfirmResponse.parse along with the response object.
        return VkAuthConfirmResponse.parse(response, sid)
    }

    init {
        addParam("sid", sid)
        addParam("code", code)
        forceRemoveAccessToken(forceRemoveAccessToken)
        allowNoAuth()
    }
}
