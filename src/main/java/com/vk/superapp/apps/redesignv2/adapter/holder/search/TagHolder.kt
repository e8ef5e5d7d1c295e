/*
 * Shows one search tag as a clickable label. A click sends the bound catalog item to the
 * listener's onTagClicked.
 */
package com.vk.superapp.apps.redesignv2.adapter.holder.search

import android.view.ViewGroup
import android.widget.TextView
import com.vk.core.extensions.setOnClickListenerWithLock
import com.vk.core.extensions.view
import com.vk.superapp.apps.R
import com.vk.superapp.apps.redesignv2.adapter.catalog.CatalogItem
import com.vk.superapp.apps.redesignv2.adapter.holder.catalog.VKAppsCatalogSectionViewHolder
import com.vk.superapp.apps.redesignv2.mvp.TagClickListener

class TagHolder(parent: ViewGroup, tagClickListener: TagClickListener) : VKAppsCatalogSectionViewHolder<CatalogItem.Section.Tag>(
    R.layout.vk_item_apps_catalog_tag,
    parent
) {

    private val tagNameView = view<TextView>(R.id.tvTagName)

    init {
        itemView.setOnClickListenerWithLock {
            // The bound item is cast to Tag because this holder only binds Tag items. It is read
            // at click time, so the handler reports the latest bound tag.
            tagClickListener.onTagClicked(item as CatalogItem.Section.Tag)
        }
    }

    override fun onBind(item: CatalogItem.Section.Tag) {
        tagNameView.text = item.tag.name
    }


}
