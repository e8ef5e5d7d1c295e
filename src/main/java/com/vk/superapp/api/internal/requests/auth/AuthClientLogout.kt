/*
 * Builds an auth.logout request that carries the client id; parse ignores the response body and
 * returns true.
 */
package com.vk.superapp.api.internal.requests.auth

import com.vk.superapp.api.internal.BaseAuthRequest
import org.json.JSONObject

/**
 * Выход для конкретного приложения-клиента.
 * @param clientId Идентификатор приложения-клиента.
 */
class AuthClientLogout(
        clientId: Int
) : BaseAuthRequest<Boolean>("auth.logout") {
    override fun parse(responseJson: JSONObject): Boolean {
        return true
    }

    init {
        param("client_id", clientId)
        // Unlike most auth requests here, this one keeps the access token and sets anonymous to
        // false.
        forceRemoveAccessToken(false)
        anonymous = false
    }
}
