package com.vk.superapp.apps.redesignv2.adapter.catalog

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.vk.core.extensions.setGone
import com.vk.core.extensions.setOnClickListenerWithLock
import com.vk.core.ui.image.VKImageController
import com.vk.core.util.Screen
import com.vk.superapp.api.dto.app.catalog.CustomItem
import com.vk.superapp.apps.R
import com.vk.superapp.apps.redesignv2.adapter.holder.catalog.ItemsPerPageCountProvider
import com.vk.superapp.apps.redesignv2.adapter.holder.catalog.PageChunk
import com.vk.superapp.apps.redesignv2.adapter.holder.catalog.PaginatedViewHolder
import com.vk.superapp.apps.redesignv2.adapter.holder.createImageController
import com.vk.superapp.apps.redesignv2.catalog.VKAppsCatalogContract

/**
 * The pages of a paginated section, for its pager: each page a grid of [PaginatedViewHolder.COLUMN_COUNT]
 * columns of the section's items; a tap runs the item's action through [presenter].
 */
class PaginatedSectionAdapter(
    private val itemsPerPageCountProvider: ItemsPerPageCountProvider,
    private val presenter: VKAppsCatalogContract.Presenter
) : RecyclerView.Adapter<PaginatedSectionAdapter.PageHolder>() {

    private val pages = ArrayList<PageChunk>()

    fun setPagesData(newPages: List<PageChunk>) {
        pages.clear()
        pages.addAll(newPages)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = pages.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PageHolder = PageHolder(
        RecyclerView(parent.context).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            layoutManager = GridLayoutManager(parent.context, PaginatedViewHolder.COLUMN_COUNT)
        }
    )

    override fun onBindViewHolder(holder: PageHolder, position: Int) {
        holder.bind(pages[position])
    }

    inner class PageHolder(private val grid: RecyclerView) : RecyclerView.ViewHolder(grid) {
        fun bind(page: PageChunk) {
            val firstIndex = page.pageIndex * itemsPerPageCountProvider.itemsPerPageCount
            grid.adapter = ItemsAdapter(page.data, firstIndex)
        }
    }

    private inner class ItemsAdapter(
        private val items: List<CustomItem>,
        private val firstIndex: Int
    ) : RecyclerView.Adapter<ItemHolder>() {
        override fun getItemCount(): Int = items.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemHolder = ItemHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.vk_item_apps_catalog_horizontal_cell_list_item, parent, false)
        )

        override fun onBindViewHolder(holder: ItemHolder, position: Int) {
            holder.bind(items[position], firstIndex + position)
        }
    }

    private inner class ItemHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val imageController = createImageController(R.id.app_image)
        private val titleView = itemView.findViewById<TextView>(R.id.app_title)

        init {
            itemView.findViewById<View>(R.id.app_subtitle).setGone()
            itemView.findViewById<View>(R.id.stack_view).setGone()
        }

        fun bind(item: CustomItem, index: Int) {
            titleView.text = item.name
            imageController.load(item.image?.getImageByWidth(ICON_SIZE)?.url, VKImageController.ImageParams(cornerRadius = Screen.dpFloat(12f)))
            itemView.setOnClickListenerWithLock { presenter.onCustomItemClicked(item, item.trackCode, index) }
        }
    }

    private companion object {
        val ICON_SIZE = Screen.dp(48)
    }
}
