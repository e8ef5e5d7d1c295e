/*
 * Checks an account by its login, passes force_password as given, and parses the response object
 * into VkAuthValidateAccountResponse.
 */
package com.vk.superapp.api.internal.requests.auth

import com.vk.superapp.api.dto.auth.VkAuthValidateAccountResponse
import com.vk.superapp.api.internal.BaseAuthRequest
import org.json.JSONObject

/**
 * Метод используется для проверки аккаунта по логину.
 */

class AuthValidateAccount(
    login: String,
    forcePassword: Boolean
) : BaseAuthRequest<VkAuthValidateAccountResponse>(method = "auth.validateAccount") {

    override fun parse(responseJson: JSONObject): VkAuthValidateAccountResponse {
        // This throws if the reply has no response object, so callers get a parse error instead of
        // a default result.
        return VkAuthValidateAccountResponse.parse(responseJson.getJSONObject("response"))
    }

    init {
        addParam("login", login)
        addParam("force_password", forcePassword)
    }
}
