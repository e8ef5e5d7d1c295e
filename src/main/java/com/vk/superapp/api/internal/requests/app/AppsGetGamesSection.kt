/*
 * Fetches one page of apps.getCatalog for a section on the android platform and wraps the parsed
 * apps and the reply's count into an AppsSection that carries the requested section id.
 */
package com.vk.superapp.api.internal.requests.app

import com.vk.superapp.api.dto.app.AppsSection
import com.vk.superapp.api.dto.app.WebApiApplication
import com.vk.superapp.api.internal.WebApiRequest
import org.json.JSONObject

class AppsGetGamesSection(
    val sectionId: String,
    val offset: Int = 0,
    val count: Int = 20
) : WebApiRequest<AppsSection>("apps.getCatalog") {

    init {
        param("section_id", sectionId)
        param("offset", offset)
        param("count", count)
        param("platform", "android")
    }

    override fun parse(responseJson: JSONObject): AppsSection {
        val response = responseJson.getJSONObject("response")
        val itemsJson = response.getJSONArray("items")
        val items = if (itemsJson != null) {
            (0 until itemsJson.length()).mapNotNull {
                // optJSONObject returns null for elements that are not objects, so mapNotNull
                // drops them.
                itemsJson.optJSONObject(it)?.let { item -> WebApiApplication.CREATOR.parse(item) }
            }
        } else emptyList()
        // The count comes from the reply rather than from items.size.
        val totalFound = response.getInt("count")
        // The catalog reply gives no section title, so title is left empty and the view type is
        // fixed to LIST_SIMPLE.
        return AppsSection(
            id = sectionId,
            items = items,
            title = "",
            count = totalFound,
            viewType = AppsSection.ViewType.LIST_SIMPLE
        )
    }
}
