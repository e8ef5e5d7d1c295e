/*
 * Requests the possible scope values and turns each entry of response.items into a VkAuthAppScope,
 * in server order.
 */
package com.vk.superapp.api.internal.requests.auth

import com.vk.superapp.api.dto.auth.VkAuthAppScope
import com.vk.superapp.api.internal.BaseAuthRequest
import org.json.JSONObject

/**
 * Возвращает возможные варианты параметра scope.
 */
class AuthGetAppScopes : BaseAuthRequest<List<VkAuthAppScope>>("auth.getAppScopes") {
    override fun parse(responseJson: JSONObject): List<VkAuthAppScope> {
        val scopes = ArrayList<VkAuthAppScope>()
        // getJSONObject and getJSONArray throw if response or items is missing, so a malformed
        // reply fails parsing instead of giving an empty list.
        val response = responseJson.getJSONObject("response")
        val items = response.getJSONArray("items")
        for (i in 0 until items.length()) {
            val scope = items.getJSONObject(i)
            scopes.add(VkAuthAppScope.parse(scope))
        }
        return scopes
    }
}
