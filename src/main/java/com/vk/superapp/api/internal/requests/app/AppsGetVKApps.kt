/*
 * Fetches apps.getVkApps for a section, with optional paging and coordinates, and parses the
 * top-level response array into AppsSection objects in server order.
 */
package com.vk.superapp.api.internal.requests.app

import com.vk.superapp.api.dto.app.AppsSection
import com.vk.superapp.api.internal.WebApiRequest
import org.json.JSONObject

class AppsGetVKApps(
    val sectionId: String?,
    limit: Int = 0,
    offset: Int = 0,
    lat: Double = 0.0,
    lon: Double = 0.0,
    unauthorized: Boolean = false,
) : WebApiRequest<List<AppsSection>>("apps.getVkApps") {

    init {
        param("section_id", sectionId)
        setAnonymous(unauthorized)
        // A limit of 0 turns paging off, so offset is sent only together with a nonzero count.
        if (limit != 0) {
            param("count", limit)
            param("offset", offset)
        }
        // Coordinates are sent only when both are nonzero; for example lat 55.7 with lon 0.0 sends
        // neither.
        if (lat != 0.0 && lon != 0.0) {
            param("latitude", lat.toString())
            param("longitude", lon.toString())
        }
    }

    override fun parse(responseJson: JSONObject): List<AppsSection> {
        val categories: MutableList<AppsSection> = ArrayList()
        // Here "response" is read as an array of sections, not as an object.
        val resp = responseJson.getJSONArray("response")
        for (i in 0 until resp.length()) {
            val j = resp.getJSONObject(i)
            categories.add(AppsSection.parse(j))
        }
        return categories
    }
}
