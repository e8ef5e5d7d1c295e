package com.vk.superapp.apps.redesignv2.adapter.catalog

import com.vk.superapp.api.dto.app.catalog.CustomItem
import com.vk.superapp.api.dto.app.catalog.SectionAppItem
import com.vk.superapp.api.dto.app.catalog.SectionHeader
import com.vk.superapp.api.dto.app.catalog.footer.UserStackFooter
import com.vk.superapp.api.dto.app.catalog.section.AppCard
import com.vk.superapp.api.dto.app.catalog.section.AppsCategory

/**
 * A row of the catalog's lists; [viewType] picks its holder. [blockType] and [hasFooter] say how the row sits
 * in its section, for the separators drawn between sections.
 */
sealed class CatalogItem(val viewType: Int) {

    var blockType: BlockType = BlockType.MIDDLE
    var hasFooter: Boolean = false

    /** Takes [other]'s place in its section: its block type and footer flag. */
    fun copyBaseProperties(other: CatalogItem): CatalogItem {
        blockType = other.blockType
        hasFooter = other.hasFooter
        return this
    }

    /** The title line over a section. */
    sealed class Header(
        viewType: Int,
        val id: Int,
        val trackCode: String,
        val sectionId: String?,
        val header: SectionHeader
    ) : CatalogItem(viewType) {
        class Regular(id: Int, trackCode: String, sectionId: String?, header: SectionHeader) :
            Header(HEADER_REGULAR, id, trackCode, sectionId, header)

        class Paginated(id: Int, trackCode: String, sectionId: String?, header: SectionHeader) :
            Header(HEADER_PAGINATED, id, trackCode, sectionId, header)

        /** The header of the recently opened apps, which the search can clear. */
        class Recent(id: Int, trackCode: String, sectionId: String?, header: SectionHeader) :
            Header(HEADER_RECENT, id, trackCode, sectionId, header)
    }

    /** A section's content; [trackCode] is its section's. */
    sealed class Section(viewType: Int, val trackCode: String) : CatalogItem(viewType) {

        class Paginated(val id: Int, val rowsCount: Int, val items: List<CustomItem>, trackCode: String) :
            Section(PAGINATED, trackCode)

        class Card(val card: AppCard, trackCode: String) : Section(CARD, trackCode)

        /** One category, [innerIndex] its place in its section. */
        class Category(val category: AppsCategory, val innerIndex: Int, sectionTrackCode: String) : Section(CATEGORY, sectionTrackCode) {
            /** The space after the last category of a section. */
            object Stub : CatalogItem(CATEGORY_STUB)
        }

        class SingleApp(val app: SectionAppItem) : Section(SINGLE_APP, app.sectionTrackCode)

        sealed class ListItem(viewType: Int, val id: Int, trackCode: String) : Section(viewType, trackCode) {
            class HorizontalCellList(id: Int, val apps: List<SectionAppItem>, trackCode: String) :
                ListItem(HORIZONTAL_CELL_LIST, id, trackCode)

            class HorizontalList(id: Int, val apps: List<SectionAppItem>, trackCode: String) :
                ListItem(HORIZONTAL_LIST, id, trackCode)

            class HorizontalAppCards(id: Int, val appCards: List<AppCard>, trackCode: String) :
                ListItem(HORIZONTAL_APP_CARDS, id, trackCode)
        }
    }

    sealed class Footer(viewType: Int) : CatalogItem(viewType) {
        /** The people who use the section's apps; [cardAbove] is the card the footer belongs to, if any. */
        class UserStack(val footer: UserStackFooter, val cardAbove: AppCard?) : Footer(FOOTER_USER_STACK)
    }

    /** A placeholder section while the catalog loads. */
    class LoadingStub(
        val withHeader: Boolean,
        val withIndicator: Boolean,
        val rowsCount: Int,
        val animated: Boolean
    ) : CatalogItem(LOADING_STUB)

    companion object {
        const val HEADER_REGULAR = 1
        const val HEADER_RECENT = 2
        const val PAGINATED = 3
        const val CATEGORY = 4
        const val CATEGORY_STUB = 5
        const val CARD = 6
        const val HORIZONTAL_CELL_LIST = 7
        const val HORIZONTAL_LIST = 8
        const val SINGLE_APP = 9
        const val HORIZONTAL_APP_CARDS = 10
        const val HEADER_PAGINATED = 14
        const val FOOTER_USER_STACK = 15
        const val LOADING_STUB = 16
    }
}
