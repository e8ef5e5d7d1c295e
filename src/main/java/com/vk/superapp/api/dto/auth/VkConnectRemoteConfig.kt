/*
 * Holds remote config parsed from JSON: a required external auth URL template and an optional edu
 * auth URL.
 */
package com.vk.superapp.api.dto.auth

import org.json.JSONObject

data class VkConnectRemoteConfig(
    val externalAuthUrlTemplate: String,
    val eduAuthUrl: String? = null
) {

    companion object {

        fun parse(json: JSONObject): VkConnectRemoteConfig {
            val externalAuthInfoUrlTemplate = json.getString("user_visible_auth")

            // optString returns an empty string, not null, when the key is absent, so parse never
            // yields a null eduAuthUrl.
            val eduAuthUrl = json.optString("edu_auth_url")

            return VkConnectRemoteConfig(externalAuthInfoUrlTemplate, eduAuthUrl)
        }

    }

}
