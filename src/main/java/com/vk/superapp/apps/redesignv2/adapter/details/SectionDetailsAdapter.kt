package com.vk.superapp.apps.redesignv2.adapter.details

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.vk.core.extensions.setOnClickListenerWithLock
import com.vk.core.ui.VkDecoration
import com.vk.core.ui.VkSeparatorProvider
import com.vk.superapp.apps.R
import com.vk.superapp.apps.redesignv2.adapter.catalog.CatalogItem
import com.vk.superapp.apps.redesignv2.adapter.holder.catalog.VKAppsCatalogSectionViewHolder
import com.vk.superapp.apps.redesignv2.mvp.AppClickListener

/** A section's apps, one row each, page after page; a tap on one is told to [clickListener]. */
class SectionDetailsAdapter(
    private val clickListener: AppClickListener
) : RecyclerView.Adapter<SectionDetailsAdapter.AppHolder>(), VkSeparatorProvider {

    private val items = ArrayList<CatalogItem.Section.SingleApp>()

    fun setItems(newItems: List<CatalogItem.Section.SingleApp>) {
        items.clear()
        items.addAll(newItems)
        notifyDataSetChanged()
    }

    fun addItems(newItems: List<CatalogItem.Section.SingleApp>) {
        val start = items.size
        items.addAll(newItems)
        notifyItemRangeInserted(start, newItems.size)
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = AppHolder(parent)

    override fun onBindViewHolder(holder: AppHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun getSeparatorType(position: Int): Int = VkDecoration.SEPARATOR_NONE

    /** An app's title and short description; [innerIndex] of a tap is its place in the list. */
    inner class AppHolder(parent: ViewGroup) :
        VKAppsCatalogSectionViewHolder<CatalogItem.Section.SingleApp>(R.layout.vk_item_apps_catalog_details_app_item, parent) {

        private val titleView = view<TextView>(R.id.app_title)
        private val descriptionView = view<TextView>(R.id.app_short_description)

        init {
            itemView.setOnClickListenerWithLock {
                val item = getItem()
                clickListener.openApp(item.app, item.trackCode, bindingAdapterPosition)
            }
        }

        override fun onBind(item: CatalogItem.Section.SingleApp) {
            titleView.text = item.app.app.title
            descriptionView.text = item.app.app.shortDescription
        }
    }
}
