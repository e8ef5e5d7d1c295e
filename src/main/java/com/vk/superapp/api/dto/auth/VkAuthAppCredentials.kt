/*
 * Turns an auth JSON response into an immutable credentials value: parse reads each field by key
 * and passes them to the constructor in declaration order.
 */
package com.vk.superapp.api.dto.auth

import org.json.JSONException
import org.json.JSONObject

data class VkAuthAppCredentials(
    val token: String,
    val ttlSeconds: Int,
    val uuid: String,
    val firstName: String,
    val lastName: String,
    val phone: String?,
    val photo50: String?,
    val photo100: String?,
    val photo200: String?,
    val serviceInfo: String?
) {

    companion object {

        @Throws(JSONException::class)
        fun parse(json: JSONObject): VkAuthAppCredentials {
            // token and uuid are required: getString throws JSONException if either key is
            // missing, so the whole parse fails.
            val token = json.getString("token")
            // A missing ttl yields 0 instead of an error.
            val ttlSeconds = json.optInt("ttl", 0)
            val uuid = json.getString("uuid")
            val firstName = json.optString("first_name", "")
            val lastName = json.optString("last_name", "")
            // These optional fields become null when their key is absent, while the name fields
            // fall back to empty strings.
            val phone = json.optString("phone", null)
            val photo50 = json.optString("photo_50", null)
            val photo100 = json.optString("photo_100", null)
            val photo200 = json.optString("photo_200", null)
            val serviceInfo = json.optString("service_info", null)
            return VkAuthAppCredentials(token, ttlSeconds, uuid, firstName, lastName, phone, photo50, photo100, photo200, serviceInfo)
        }
    }
}
