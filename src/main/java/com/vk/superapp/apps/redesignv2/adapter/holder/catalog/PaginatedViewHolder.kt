/*
 * Shows a paginated catalog section as a horizontal pager whose pages each hold a fixed-size slice
 * of the section's items. onBind works out the page size from the section's row count, capped at
 * four rows of four columns, cuts the item list into indexed PageChunk pages and passes them to
 * sectionAdapter. The holder passes itself to that adapter and exposes the current page size as
 * itemsPerPageCount. The page indicator appears only when the items need more than one page.
 */
package com.vk.superapp.apps.redesignv2.adapter.holder.catalog

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.vk.core.extensions.doScrollToCurrentPositionOnSizeChange
import com.vk.core.extensions.setVisibleOrGone
import com.vk.core.extensions.view
import com.vk.superapp.apps.R
import com.vk.superapp.apps.redesignv2.adapter.catalog.CatalogItem
import com.vk.superapp.apps.redesignv2.adapter.catalog.PaginatedSectionAdapter
import com.vk.superapp.apps.redesignv2.catalog.VKAppsCatalogContract
import com.vk.superapp.ui.views.PagerIndicatorMediator
import com.vk.superapp.ui.views.PagerIndicatorView
import kotlin.math.min

class PaginatedViewHolder(
    container: ViewGroup,
    presenter: VKAppsCatalogContract.Presenter
) : VKAppsCatalogSectionViewHolder<CatalogItem.Section.Paginated>(
    R.layout.vk_item_apps_catalog_paginated,
    container
), ItemsPerPageCountProvider {

    private val pagerIndicatorContainer: View = view(R.id.pager_indicator_container)
    private val sectionAdapter = PaginatedSectionAdapter(this, presenter)
    /**
     * Holds 16 until the first bind replaces it with the section's own page size.
     */
    private var itemsPerPage = MAX_ROWS_COUNT * COLUMN_COUNT

    init {
        val pager: ViewPager2 = view(R.id.view_pager)
        val pagerIndicator: PagerIndicatorView = view(R.id.pager_indicator)
        pager.orientation = ViewPager2.ORIENTATION_HORIZONTAL
        pager.adapter = sectionAdapter
        pager.offscreenPageLimit = 1
        PagerIndicatorMediator.attach(pagerIndicator, pager)
        pager.doScrollToCurrentPositionOnSizeChange()
        (pager.getChildAt(0) as? RecyclerView)?.itemAnimator = null
    }

    override fun onBind(item: CatalogItem.Section.Paginated) {
        // Worked example: rowsCount 2 gives min(4, 2) * 4 = 8 items per page, and rowsCount 6 is
        // capped to 4 * 4 = 16; rowsCount must be positive, because a page size of 0 makes chunked
        // throw.
        itemsPerPage = (min(MAX_ROWS_COUNT, item.rowsCount) * COLUMN_COUNT)
        val itemCount: Int = item.items.size
        // With 8 per page, 10 items show the indicator and 8 items hide it.
        pagerIndicatorContainer.setVisibleOrGone(itemCount > itemsPerPage)
        // For example, 10 items in pages of 8 become PageChunk(0, first 8) and PageChunk(1, last
        // 2); an empty list gives no pages.
        val pages = item.items
            .chunked(itemsPerPage)
            .mapIndexed { index, apps -> PageChunk(index, apps) }
        sectionAdapter.setPagesData(pages)
    }

    override val itemsPerPageCount: Int
        get() = itemsPerPage

    companion object {
        const val COLUMN_COUNT: Int = 4
        private const val MAX_ROWS_COUNT: Int = 4
    }
}
