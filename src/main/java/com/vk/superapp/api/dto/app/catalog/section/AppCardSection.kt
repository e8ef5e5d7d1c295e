package com.vk.superapp.api.dto.app.catalog.section

import com.vk.superapp.api.dto.app.catalog.SectionHeader
import com.vk.superapp.api.dto.app.catalog.footer.SectionFooter
import kotlinx.parcelize.Parcelize

/** One app's card. */
@Parcelize
data class AppCardSection(
    override val id: Int,
    override val trackCode: String,
    override val header: SectionHeader?,
    override val footer: SectionFooter?,
    override val sectionId: String?,
    val appCard: AppCard
) : AppsCatalogSection() {
    override val type: String
        get() = TYPE

    companion object {
        const val TYPE = "app_card"
    }
}
