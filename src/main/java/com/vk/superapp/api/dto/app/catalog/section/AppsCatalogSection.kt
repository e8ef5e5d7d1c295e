package com.vk.superapp.api.dto.app.catalog.section

import android.os.Parcelable
import com.vk.superapp.api.dto.app.WebApiApplication
import com.vk.superapp.api.dto.app.catalog.CustomItem
import com.vk.superapp.api.dto.app.catalog.SectionAppItem
import com.vk.superapp.api.dto.app.catalog.SectionHeader
import com.vk.superapp.api.dto.app.catalog.footer.SectionFooter
import org.json.JSONObject

/** One section of the mini apps catalog as the server sends it; each kind of section is a subclass. */
abstract class AppsCatalogSection : Parcelable {
    abstract val id: Int
    /** The section's kind as the server names it ("apps_paginated", ...). */
    abstract val type: String
    abstract val trackCode: String
    abstract val header: SectionHeader?
    abstract val footer: SectionFooter?
    /** The catalog section that the whole section opens, if any. */
    abstract val sectionId: String?

    companion object {
        /**
         * The section of [json] ("id", "type", "track_code", "header", "footer", "section_id", "payload"), its
         * apps taken from [apps]; null for a kind without a class here.
         */
        fun parse(json: JSONObject, apps: Map<Long, WebApiApplication>): AppsCatalogSection? {
            val id = json.optInt("id")
            val type = json.getString("type")
            val trackCode = json.optString("track_code")
            val header = json.optJSONObject("header")?.let(SectionHeader::parse)
            val footer = json.optJSONObject("footer")?.let(SectionFooter::parse)
            val sectionId = json.optString("section_id").ifEmpty { null }
            val payload = json.optJSONObject("payload") ?: JSONObject()
            fun <T> list(key: String, item: (JSONObject) -> T): List<T> {
                val array = payload.optJSONArray(key) ?: return emptyList()
                return (0 until array.length()).map { item(array.getJSONObject(it)) }
            }
            return when (type) {
                AppsPaginatedSection.TYPE -> AppsPaginatedSection(id, trackCode, header, footer, sectionId,
                    payload.optInt("rows_count", 1), list("items") { CustomItem.parse(it, trackCode) })
                AppsHorizontalListSection.TYPE -> AppsHorizontalListSection(id, trackCode, header, footer, sectionId,
                    list("apps") { SectionAppItem.parse(it, apps, trackCode) })
                AppsHorizontalCellListSection.TYPE -> AppsHorizontalCellListSection(id, trackCode, header, footer, sectionId,
                    list("apps") { SectionAppItem.parse(it, apps, trackCode) })
                AppsCategoriesSection.TYPE -> AppsCategoriesSection(id, trackCode, header, footer, sectionId,
                    list("items") { AppsCategory.parse(it, trackCode) })
                else -> null
            }
        }
    }
}
