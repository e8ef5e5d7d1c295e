/*
 * Asks apps.getGroupsList about one app id and parses each entry of the response's "items" array
 * into an AppsGroupsContainer, in server order.
 */
package com.vk.superapp.api.internal.requests.app

import com.vk.superapp.api.dto.app.AppsGroupsContainer
import com.vk.superapp.api.internal.WebApiRequest
import org.json.JSONObject

class AppsGetGroupsList(
    appId: Int
) : WebApiRequest<List<AppsGroupsContainer>>("apps.getGroupsList") {

    init {
        param("app_id", appId)
    }

    override fun parse(responseJson: JSONObject): List<AppsGroupsContainer> {
        val response = responseJson.getJSONObject("response")
        val json = response.getJSONArray("items")
        // The list is presized to the array length because each element yields exactly one
        // container, and a non-object element makes getJSONObject throw.
        val appsGroupsContainers: MutableList<AppsGroupsContainer> = ArrayList(json.length())
        for (i in 0 until json.length()) {
            val j = json.getJSONObject(i)
            appsGroupsContainers.add(AppsGroupsContainer.parse(j))
        }
        return appsGroupsContainers
    }
}
