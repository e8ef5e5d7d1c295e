package com.vk.superapp.api.dto.app.catalog

import com.vk.superapp.api.dto.app.WebApiApplication
import com.vk.superapp.api.dto.app.catalog.section.AppsCatalogSection
import org.json.JSONObject

data class AppsCatalogSectionsResponse(
    val sections: List<AppsCatalogSection>,
    val apps: Map<Long, WebApiApplication>,
    val total: Int,
    val activeFeatures: String?
) {
    companion object {
        /**
         * The catalog page of [json]: its sections ("items") with the apps they name ("apps") and the
         * catalog's section count ("count"); kinds of section without a class here are left out.
         */
        fun parse(json: JSONObject, activeFeatures: String?): AppsCatalogSectionsResponse {
            val appsJson = json.optJSONArray("apps")
            val apps = LinkedHashMap<Long, WebApiApplication>()
            for (i in 0 until (appsJson?.length() ?: 0)) {
                val app = WebApiApplication.parse(appsJson!!.getJSONObject(i))
                apps[app.id] = app
            }
            val itemsJson = json.optJSONArray("items")
            val sections = (0 until (itemsJson?.length() ?: 0)).mapNotNull {
                AppsCatalogSection.parse(itemsJson!!.getJSONObject(it), apps)
            }
            return AppsCatalogSectionsResponse(sections, apps, json.optInt("count", sections.size), activeFeatures)
        }

        /**
         * Empty result with no sections or apps and a zero total. activeFeatures stays null, not
         * "".
         */
        val EMPTY = AppsCatalogSectionsResponse(
            sections = emptyList(),
            apps = emptyMap(),
            total = 0,
            activeFeatures = null
        )
    }
}
