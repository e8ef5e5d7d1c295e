package com.vk.superapp.api.dto.app.catalog

import com.vk.superapp.api.dto.app.WebApiApplication
import org.json.JSONObject

/** A page of a catalog section's apps: [apps] from [offset] of its [total]. */
class AppsSectionResponse(val apps: List<SectionAppItem>, val offset: Int, val total: Int) {
    companion object {
        /** The page of [json] ("count", "items": the apps' references, "apps": the apps themselves). */
        fun parse(json: JSONObject, offset: Int): AppsSectionResponse {
            val appsJson = json.optJSONArray("apps")
            val apps = (0 until (appsJson?.length() ?: 0))
                .map { WebApiApplication.parse(appsJson!!.getJSONObject(it)) }
                .associateBy { it.id }
            val trackCode = json.optString("track_code")
            val items = json.optJSONArray("items")
            val page = (0 until (items?.length() ?: 0)).map { SectionAppItem.parse(items!!.getJSONObject(it), apps, trackCode) }
            return AppsSectionResponse(page, offset, json.optInt("count", page.size))
        }
    }
}
