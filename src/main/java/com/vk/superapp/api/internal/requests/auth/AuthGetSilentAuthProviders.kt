/*
 * Fetches the current providers for seamless sign-in and maps each object in the response array to
 * VkAuthSilentAuthProvider.
 */
package com.vk.superapp.api.internal.requests.auth

import com.vk.superapp.api.dto.auth.VkAuthSilentAuthProvider
import com.vk.superapp.api.internal.BaseAuthRequest
import org.json.JSONObject

/**
 * Метод позволяет получить список актуальных провайдеров для бесшовной авторизации.
 */
class AuthGetSilentAuthProviders :
    BaseAuthRequest<List<VkAuthSilentAuthProvider>>("auth.getSilentAuthProviders") {

    /**
     * A missing response array makes getJSONArray throw. Within the array, entries that are not
     * objects are skipped by continue.
     */
    override fun parse(responseJson: JSONObject): List<VkAuthSilentAuthProvider> =
        responseJson.getJSONArray("response")?.let { array ->
            ArrayList<VkAuthSilentAuthProvider>(array.length()).apply {
                for (i in 0 until array.length()) {
                    add(array.optJSONObject(i)?.let(VkAuthSilentAuthProvider::parse) ?: continue)
                }
            }
        }.orEmpty()
}
