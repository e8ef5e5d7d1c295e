/*
 * Asks which accounts can sign in to a given VK app and maps response.tokens into
 * VkAuthAppCredentials. The request also carries the registration analytics parameters.
 */
package com.vk.superapp.api.internal.requests.auth

import com.vk.superapp.api.analytics.RegistrationStatParamsFactory
import com.vk.superapp.api.dto.auth.VkAuthAppCredentials
import com.vk.superapp.api.internal.WebApiRequest
import org.json.JSONObject

/**
 * Получить доступные аккаунты для авторизации в приложении.
 *
 * @param appId ID VK приложения. Обязательный Параметр
 */

class AuthGetCredentialsForApp(appId: Long) :
    WebApiRequest<List<VkAuthAppCredentials>>(method = "auth.getCredentialsForApp") {

    override fun parse(responseJson: JSONObject): List<VkAuthAppCredentials> {
        // A missing tokens array gives an empty list. Any element that is not a JSON object is
        // skipped by continue, so the list can be shorter than tokens.
        return responseJson.getJSONObject("response").optJSONArray("tokens")?.let { tokens ->
            ArrayList<VkAuthAppCredentials>(tokens.length()).also { list ->
                for (i in 0 until tokens.length()) {
                    list += tokens.optJSONObject(i)?.let { VkAuthAppCredentials.parse(it) }
                        ?: continue
                }
            }
        }.orEmpty()
    }

    init {
        param("app_id", appId)
        for ((k, v) in RegistrationStatParamsFactory().analyticParams) {
            this.addParam(k, v)
        }
    }
}
