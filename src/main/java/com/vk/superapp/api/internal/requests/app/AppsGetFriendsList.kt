/*
 * Requests apps.getFriendsList with type "invite", a page given by offset and count, and a fixed
 * field list, then maps each returned item to a WebUserShortInfo.
 */
package com.vk.superapp.api.internal.requests.app

import com.vk.superapp.api.dto.user.WebUserShortInfo
import com.vk.superapp.api.internal.WebApiRequest
import org.json.JSONObject

class AppsGetFriendsList(
    appId: Long,
    offset: Int,
    count: Int
) : WebApiRequest<List<WebUserShortInfo>>("apps.getFriendsList") {

    init {
        param("app_id", appId)
        param("type", "invite")
        param("count", count)
        param("offset", offset)
        param("extended", 1)
        param("fields", "id,first_name,last_name,sex,photo_200")
    }

    override fun parse(responseJson: JSONObject): List<WebUserShortInfo> {
        // A missing or non-object "response", or a missing "items" array, yields an empty list
        // rather than an error.
        val response = responseJson.optJSONObject("response") ?: return emptyList()
        return response.optJSONArray("items")?.let { items ->
            (0 until items.length()).mapNotNull { i ->
                val item = items.getJSONObject(i)
                WebUserShortInfo.CREATOR.parse(item)
            }
        } ?: emptyList()
    }
}
