/*
 * Backs a RecyclerView of app-catalog search results with one flat list of CatalogItem, and each
 * item's viewType picks the holder built in onCreateViewHolder. Every holder except the empty-tags
 * stub receives the presenter. The list changes in three ways: setItems replaces it through a
 * DiffUtil diff, addItems appends a page, and clear empties it. Each change is paired with the
 * matching notify call. Section padding and separator type are worked out from the view types of
 * an item and the item just before it.
 */
package com.vk.superapp.apps.redesignv2.adapter.search

import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.vk.core.ui.VkSeparatorProvider
import com.vk.core.util.Screen
import com.vk.lists.Clearable
import com.vk.superapp.apps.redesignv2.adapter.catalog.CatalogDiffCallback
import com.vk.superapp.apps.redesignv2.adapter.catalog.CatalogItem
import com.vk.superapp.apps.redesignv2.adapter.holder.BaseCatalogTypedViewHolder
import com.vk.superapp.apps.redesignv2.adapter.holder.catalog.CategoryViewHolder
import com.vk.superapp.apps.redesignv2.adapter.holder.catalog.HeaderViewHolder
import com.vk.superapp.apps.redesignv2.adapter.holder.catalog.VKAppsCatalogSectionViewHolder
import com.vk.superapp.apps.redesignv2.adapter.holder.details.AppViewHolder
import com.vk.superapp.apps.redesignv2.adapter.holder.search.HorizontalAppsListHolder
import com.vk.superapp.apps.redesignv2.adapter.holder.search.TagGroupHolder
import com.vk.superapp.apps.redesignv2.adapter.holder.search.TagHolder
import com.vk.superapp.apps.redesignv2.adapter.holder.search.TagsEmptyStubHolder
import com.vk.superapp.apps.redesignv2.search.VKAppsCatalogSearchContract

internal class VKAppsCatalogSearchAdapter(
    private val presenter: VKAppsCatalogSearchContract.Presenter
) : RecyclerView.Adapter<VKAppsCatalogSectionViewHolder<CatalogItem>>(), Clearable, VkSeparatorProvider {

    /**
     * The only data source for item count, view types and binding, so it must change only together
     * with a matching notify call.
     */
    private val catalogItems = arrayListOf<CatalogItem>()

    fun addItems(newItems: List<CatalogItem>) {
        // The old size is the insertion start, e.g. 5 items plus 3 new ones notifies an insert at
        // 5 with count 3.
        val oldCatalogItemsSize = catalogItems.size

        catalogItems.addAll(newItems)

        notifyItemRangeInserted(oldCatalogItemsSize, newItems.size)
    }

    override fun clear() {
        catalogItems.clear()

        // A full refresh is sent because every position has gone.
        notifyDataSetChanged()
    }

    // Extra padding for an app item (9) that directly follows a tag group (12)
    override fun getSectionPadding(position: Int): Int = when {
        // The position != 0 check keeps position - 1 from indexing -1.
        position != 0 && catalogItems[position - 1].viewType == 12 && catalogItems[position].viewType == 9 -> Screen.dp(8.5f)
        else -> 0
    }

    /**
     * Out-of-range positions get 0. For example, in [12, 9] position 1 gives 3, and in [9, 12, 4]
     * position 2 gives 1.
     */
    override fun getSeparatorType(position: Int): Int = if (position < itemCount && position >= 0) {
        when {
            // This is the same app-after-tag-group case that gets extra padding.
            position != 0 && catalogItems[position - 1].viewType == 12 && catalogItems[position].viewType == 9 -> 3
            // A regular header or any item right after a tag group gets type 1. The first item
            // never does.
            position != 0 && (catalogItems[position].viewType == 1 || catalogItems[position - 1].viewType == 12) -> 1
            else -> 0
        }
    } else {
        0
    }

    fun setItems(newItems: List<CatalogItem>) {
        // The diff runs synchronously on the live list before it is cleared, so it compares the
        // old contents with newItems.
        val result = DiffUtil.calculateDiff(CatalogDiffCallback(catalogItems, newItems))
        catalogItems.clear()
        catalogItems.addAll(newItems)
        // Updates are dispatched only after the list is replaced, so the adapter reads the new
        // items when notified.
        result.dispatchUpdatesTo(this)
    }

    override fun onBindViewHolder(holder: VKAppsCatalogSectionViewHolder<CatalogItem>, position: Int) {
        (holder as BaseCatalogTypedViewHolder).bind(catalogItems[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VKAppsCatalogSectionViewHolder<CatalogItem> = when (viewType) {
        1 -> HeaderViewHolder.Regular(parent, presenter)
        2 -> HeaderViewHolder.Recent(parent, presenter)
        4 -> CategoryViewHolder(parent, presenter)
        8 -> HorizontalAppsListHolder(parent, presenter)
        9 -> AppViewHolder(parent, presenter)
        11 -> TagHolder(parent, presenter)
        12 -> TagGroupHolder(parent, presenter)
        13 -> TagsEmptyStubHolder(parent)
        else -> throw IllegalStateException("Unknown search section type: $viewType")
    }

    override fun getItemCount(): Int = catalogItems.size

    override fun getItemViewType(position: Int): Int = catalogItems[position].viewType
}
