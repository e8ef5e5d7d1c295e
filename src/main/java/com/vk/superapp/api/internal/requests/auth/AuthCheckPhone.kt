package com.vk.superapp.api.internal.requests.auth

import com.vk.superapp.api.internal.BaseAuthRequest
import org.json.JSONObject

/**
 * Проверяет номер телефона пользователя. Возвращает true, если в ответе пришло значение 1.
 * @param phone Телефонный номер пользователя.
 * @param forceRemoveAccessToken требуется ли удаление access token
 */
class AuthCheckPhone(
    phone: String, forceRemoveAccessToken: Boolean = true
) : BaseAuthRequest<Boolean>("auth.checkPhone") {
    /**
     * Any value other than 1, including a missing "response" field or a non-numeric one, yields
     * false rather than an error.
     */
    override fun parse(responseJson: JSONObject): Boolean {
        return responseJson.optInt("response", 0) == 1
    }

    init {
        addParam("phone", phone)
        forceRemoveAccessToken(forceRemoveAccessToken)
    }
}
