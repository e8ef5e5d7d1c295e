/*
 * Calls apps.getRecommendations with paging, an app id, an optional ref and, when given, a
 * platform, and returns the recommended apps in item order.
 */
package com.vk.superapp.api.internal.requests.app

import com.vk.superapp.api.dto.app.WebApiApplication
import com.vk.superapp.api.internal.WebApiRequest
import org.json.JSONObject

class AppsGetRecommendations(
    platform: String?,
    count: Int,
    offset: Int,
    appId: Int,
    ref: String?
) : WebApiRequest<List<WebApiApplication>>("apps.getRecommendations") {

    init {
        // A null platform leaves the parameter off, while ref goes to param even when it is null.
        platform?.let { param("platform", it) }
        param("count", count)
        param("offset", offset)
        param("app_id", appId)
        param("ref", ref)
    }

    override fun parse(responseJson: JSONObject): List<WebApiApplication> {
        return responseJson.getJSONObject("response").getJSONArray("items")?.let { i ->
            (0 until i.length()).mapNotNull {
                // Each item wraps its application under "app"; non-object items are skipped, but
                // an object without "app" makes getJSONObject throw.
                i.optJSONObject(it)?.let { t ->
                    WebApiApplication.CREATOR.parse(t.getJSONObject("app"))
                }
            }
        }!!
    }
}
