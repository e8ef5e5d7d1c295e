package com.vk.superapp.apps.redesignv2.adapter.catalog

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.vk.core.ui.VkDecoration
import com.vk.core.ui.VkSeparatorProvider
import com.vk.superapp.apps.redesignv2.adapter.holder.BaseCatalogTypedViewHolder
import com.vk.superapp.apps.redesignv2.adapter.holder.catalog.CategoryViewHolder
import com.vk.superapp.apps.redesignv2.adapter.holder.catalog.FooterUserStackViewHolder
import com.vk.superapp.apps.redesignv2.adapter.holder.catalog.HeaderViewHolder
import com.vk.superapp.apps.redesignv2.adapter.holder.catalog.HorizontalCellListHolder
import com.vk.superapp.apps.redesignv2.adapter.holder.catalog.PaginatedViewHolder
import com.vk.superapp.apps.redesignv2.adapter.holder.catalog.StubHolder
import com.vk.superapp.apps.redesignv2.catalog.VKAppsCatalogContract

/**
 * The catalog's sections, row by row, as the presenter maps them; a separator goes over each section that
 * starts with a header or a top block.
 */
class VKAppsCatalogAdapter(
    private val presenter: VKAppsCatalogContract.Presenter
) : RecyclerView.Adapter<BaseCatalogTypedViewHolder<CatalogItem>>(), VkSeparatorProvider {

    private val items = ArrayList<CatalogItem>()

    fun setItems(newItems: List<CatalogItem>) {
        items.clear()
        items.addAll(newItems)
        notifyDataSetChanged()
    }

    fun addItems(newItems: List<CatalogItem>) {
        val start = items.size
        items.addAll(newItems)
        notifyItemRangeInserted(start, newItems.size)
    }

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int = items[position].viewType

    @Suppress("UNCHECKED_CAST")
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseCatalogTypedViewHolder<CatalogItem> = when (viewType) {
        CatalogItem.HEADER_REGULAR, CatalogItem.HEADER_PAGINATED -> HeaderViewHolder.Regular(parent, presenter)
        CatalogItem.PAGINATED -> PaginatedViewHolder(parent, presenter)
        CatalogItem.CATEGORY -> CategoryViewHolder(parent, presenter)
        CatalogItem.CATEGORY_STUB -> StubHolder(parent)
        CatalogItem.HORIZONTAL_CELL_LIST -> HorizontalCellListHolder(parent, presenter)
        CatalogItem.FOOTER_USER_STACK -> FooterUserStackViewHolder(parent)
        else -> throw IllegalStateException("Unknown catalog section type: $viewType")
    } as BaseCatalogTypedViewHolder<CatalogItem>

    override fun onBindViewHolder(holder: BaseCatalogTypedViewHolder<CatalogItem>, position: Int) {
        holder.bind(items[position])
    }

    override fun getSeparatorType(position: Int): Int {
        if (position <= 0 || position >= items.size) return VkDecoration.SEPARATOR_NONE
        val item = items[position]
        return if (item is CatalogItem.Header || item.blockType == BlockType.TOP) VkDecoration.SEPARATOR_TOP
        else VkDecoration.SEPARATOR_NONE
    }
}
