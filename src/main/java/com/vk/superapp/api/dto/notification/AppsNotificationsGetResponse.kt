/*
 * Parses a notifications page. The unread count sits at the top level, while the cursor,
 * last-viewed value, ttl and items come from the nested "notifications" object, and each item goes
 * through AppNotification.parse.
 */
package com.vk.superapp.api.dto.notification

import org.json.JSONException
import org.json.JSONObject

data class AppsNotificationsGetResponse(
        val newNotificationsCount: Int?,
        val nextFrom: String?,
        val lastViewed: Int?,
        val ttl: Int? = null,
        val items: List<AppNotification>) {
    companion object {
        @Throws(JSONException::class)
        fun parse(json: JSONObject): AppsNotificationsGetResponse {
            val notifications = json.optJSONObject("notifications")

            // optInt gives 0 for a missing key, so this is never null despite its type.
            val newNotificationsCount = json.optInt("new_notifications_count")

            // These are null only when "notifications" is absent; otherwise missing keys give an
            // empty string or 0.
            val nextFrom = notifications?.optString("next_from")
            val lastViewed = notifications?.optInt("last_viewed")
            val ttl = notifications?.optInt("ttl")
            // Items that fail to parse are skipped
            val items = notifications?.optJSONArray("items")?.let { array ->
                val list = ArrayList<AppNotification>(array.length())
                for (i in 0 until array.length()) {
                    // getJSONObject throws JSONException for a non-object element, which leaves
                    // this method rather than skipping the item.
                    AppNotification.parse(array.getJSONObject(i))?.let { list.add(it) }
                }
                list
            } ?: emptyList()

            return AppsNotificationsGetResponse(
                    newNotificationsCount,
                    nextFrom,
                    lastViewed,
                    ttl,
                    items
            )
        }
    }
}
