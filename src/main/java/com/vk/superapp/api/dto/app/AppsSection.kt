package com.vk.superapp.api.dto.app

import org.json.JSONObject

/** A section of the apps catalog: its apps, the total the server has, and how it is laid out. */
data class AppsSection(
    val id: String,
    val items: List<WebApiApplication>,
    val title: String,
    val count: Int,
    val viewType: ViewType
) {
    /** The server holds more apps of this section than it sent. */
    fun canShowMore(): Boolean = count > items.size

    enum class ViewType(val value: String) {
        LIST_SIMPLE("list_simple"),
        LIST_CAROUSEL("list_carousel"),
        CAROUSEL("carousel"),
        CAROUSEL_BANNER_COLOR("carousel_banner_color"),
        CAROUSEL_BANNER_IMAGE("carousel_banner_image")
    }

    companion object {
        /** A section object of the catalog; a layout it doesn't know reads as a simple list. */
        @JvmStatic
        fun parse(json: JSONObject): AppsSection {
            val items = json.optJSONArray("items")?.let { array ->
                (0 until array.length()).mapNotNull { i -> array.optJSONObject(i)?.let { WebApiApplication.parse(it) } }
            }.orEmpty()
            return AppsSection(
                json.optString("id"),
                items,
                json.optString("title"),
                json.optInt("count", items.size),
                ViewType.values().firstOrNull { it.value == json.optString("view_type") } ?: ViewType.LIST_SIMPLE
            )
        }
    }
}
