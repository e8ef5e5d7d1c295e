/*
 * Sends an exchange token with the target client id as target_app_id and parses the response
 * object into VkAuthExchangeTokenInfo.
 */
package com.vk.superapp.api.internal.requests.auth

import com.vk.superapp.api.dto.auth.VkAuthExchangeTokenInfo
import com.vk.superapp.api.internal.BaseAuthRequest
import org.json.JSONObject

/**
 * Получение информации об обмене токенами.
 * @param exchangeToken Информация об exchange_token
 * @param clientId ID целевого приложения
 */
class AuthGetExchangeTokenInfo(
        exchangeToken: String,
        clientId: Int
) : BaseAuthRequest<VkAuthExchangeTokenInfo>("auth.getExchangeTokenInfo") {

    override fun parse(responseJson: JSONObject): VkAuthExchangeTokenInfo {
        val info = responseJson.getJSONObject("response")
        return VkAuthExchangeTokenInfo.parse(info)
    }

    init {
        addParam("exchange_token", exchangeToken)
        addParam("target_app_id", clientId)
        // The call is allowed without authorization and is flagged anonymous, whereas
        // AuthClientLogout sets anonymous to false.
        allowNoAuth()
        anonymous = true
    }
}
