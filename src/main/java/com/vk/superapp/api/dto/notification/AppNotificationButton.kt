/*
 * Parses a notification button from JSON without throwing, so a missing style or label becomes an
 * empty string.
 */
package com.vk.superapp.api.dto.notification

import org.json.JSONObject

data class AppNotificationButton(
        val style: String,
        val label: String,
        val query: String?
) {
    companion object {
        fun parse(json: JSONObject): AppNotificationButton {

            val style = json.optString("style")
            val label = json.optString("label")

            val action = json.optJSONObject("action")
            val context = action?.optJSONObject("context")
            // Query is null only when action or context is absent; a missing query key inside
            // context gives an empty string.
            val query = context?.optString("query")

            return AppNotificationButton(
                    style,
                    label,
                    query
            )
        }
    }
}
