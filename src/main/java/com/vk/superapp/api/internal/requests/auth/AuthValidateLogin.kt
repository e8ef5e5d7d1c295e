package com.vk.superapp.api.internal.requests.auth

import com.vk.superapp.api.dto.auth.VkAuthValidateLoginResponse
import com.vk.superapp.api.internal.BaseAuthRequest
import org.json.JSONObject

/**
 * Метод проверяет введенный логин.
 * @param login логин или телефон
 * @param sid идентификатор сессии
 * @param source источник запроса
 */
class AuthValidateLogin(
        login: String,
        sid: String?,
        source: String
) : BaseAuthRequest<VkAuthValidateLoginResponse>("auth.validateLogin") {

    /**
     * Throws if "response" is missing or not an object.
     */
    override fun parse(responseJson: JSONObject): VkAuthValidateLoginResponse {
        val response = responseJson.getJSONObject("response")
        return VkAuthValidateLoginResponse.parse(response)
    }

    init {
        addParam("login", login)
        // sid is nullable and passed as it is, for when no session exists yet.
        addParam("sid", sid)
        // source tells the server where the request came from; it is required, unlike sid.
        addParam("source", source)
    }
}
