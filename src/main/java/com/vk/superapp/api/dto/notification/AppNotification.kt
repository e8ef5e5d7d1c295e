/*
 * Holds one app notification parsed from JSON. The date comes from the top level, and the other
 * four fields come from the nested "parent" object, whose "link" key fills url.
 */
package com.vk.superapp.api.dto.notification

import org.json.JSONObject

data class AppNotification(
        val date: Int,
        val appName: String,
        val appImage: String,
        val message: String,
        val url: String
) {
    companion object {
        fun parse(json: JSONObject): AppNotification? {
            // A missing or mistyped key makes a getter throw, and runCatching turns that into
            // null.
            return runCatching {
                val parent = json.getJSONObject("parent")
                AppNotification(
                        json.getInt("date"),
                        parent.getString("app_name"),
                        parent.getString("app_image"),
                        parent.getString("message"),
                        parent.getString("link")
                )
            }.getOrNull()
        }
    }
}
