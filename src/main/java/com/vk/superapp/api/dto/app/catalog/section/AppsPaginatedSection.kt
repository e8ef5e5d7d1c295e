package com.vk.superapp.api.dto.app.catalog.section

import com.vk.superapp.api.dto.app.catalog.CustomItem
import com.vk.superapp.api.dto.app.catalog.SectionHeader
import com.vk.superapp.api.dto.app.catalog.footer.SectionFooter
import kotlinx.parcelize.Parcelize

/** A page-by-page grid of the catalog's own items (mini apps, services). */
@Parcelize
data class AppsPaginatedSection(
    override val id: Int,
    override val trackCode: String,
    override val header: SectionHeader?,
    override val footer: SectionFooter?,
    override val sectionId: String?,
    val rowsCount: Int, val items: List<CustomItem>
) : AppsCatalogSection() {
    override val type: String
        get() = TYPE

    companion object {
        const val TYPE = "apps_paginated"
    }
}
