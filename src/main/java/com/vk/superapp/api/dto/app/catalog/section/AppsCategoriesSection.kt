package com.vk.superapp.api.dto.app.catalog.section

import com.vk.superapp.api.dto.app.catalog.SectionHeader
import com.vk.superapp.api.dto.app.catalog.footer.SectionFooter
import kotlinx.parcelize.Parcelize

/** The catalog's categories, each opening its section. */
@Parcelize
data class AppsCategoriesSection(
    override val id: Int,
    override val trackCode: String,
    override val header: SectionHeader?,
    override val footer: SectionFooter?,
    override val sectionId: String?,
    val categories: List<AppsCategory>
) : AppsCatalogSection() {
    override val type: String
        get() = TYPE

    companion object {
        const val TYPE = "categories_list"
    }
}
