package com.vk.superapp.api.dto.app.catalog.section

import com.vk.superapp.api.dto.app.catalog.SectionAppItem
import com.vk.superapp.api.dto.app.catalog.SectionHeader
import com.vk.superapp.api.dto.app.catalog.footer.SectionFooter
import kotlinx.parcelize.Parcelize

/** Apps in a horizontal grid of cells. */
@Parcelize
data class AppsHorizontalCellListSection(
    override val id: Int,
    override val trackCode: String,
    override val header: SectionHeader?,
    override val footer: SectionFooter?,
    override val sectionId: String?,
    val apps: List<SectionAppItem>
) : AppsCatalogSection() {
    override val type: String
        get() = TYPE

    companion object {
        const val TYPE = "apps_horizontal_cell_list"
    }
}
