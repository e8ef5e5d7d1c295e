/*
 * Shows the currently selected search tags as removable chips in a ChipGroup. addedTags mirrors
 * the tags whose chips are on screen. onBind rebuilds every chip only when the incoming tags
 * differ from that mirror. A chip click removes the chip view and its tag locally, then tells the
 * listener.
 */
package com.vk.superapp.apps.redesignv2.adapter.holder.search

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import com.google.android.material.chip.ChipGroup
import com.vk.core.extensions.setOnClickListenerWithLock
import com.vk.extensions.view
import com.vk.superapp.api.dto.app.SearchTag
import com.vk.superapp.apps.R
import com.vk.superapp.apps.redesignv2.adapter.catalog.CatalogItem
import com.vk.superapp.apps.redesignv2.adapter.holder.catalog.VKAppsCatalogSectionViewHolder
import com.vk.superapp.apps.redesignv2.mvp.TagClickListener

class TagGroupHolder(
    parent: ViewGroup,
    private val tagClickListener: TagClickListener
) : VKAppsCatalogSectionViewHolder<CatalogItem.Section.TagGroup>(R.layout.vk_item_apps_catalog_tag_group, parent) {

    private val chipGroup = itemView as ChipGroup
    private val inflater = LayoutInflater.from(itemView.context)

    /**
     * Mirror of the tags that have chips on screen, used to skip rebuilds.
     */
    private val addedTags = mutableSetOf<SearchTag>()

    override fun onBind(item: CatalogItem.Section.TagGroup) {
        // When the incoming tags equal the mirror, the existing chips and their click handlers are
        // kept as they are.
        if (addedTags == item.tags) {
            return
        } else {
            chipGroup.removeAllViews()
            addedTags.clear()
        }
        item.tags.forEach { tag ->
            inflater.inflate(R.layout.vk_item_apps_catalog_tag_chip, chipGroup, false).apply {
                setOnClickListenerWithLock {
                    // The chip and its tag are removed before the callback, so if the next bind
                    // brings only the remaining tags, the check above matches and nothing is
                    // rebuilt.
                    chipGroup.removeView(it)
                    addedTags.remove(tag)
                    tagClickListener.onTagRemoveClicked(tag)
                }
                view<TextView>(R.id.tvTagTitle).text = tag.name
                chipGroup.addView(this)
            }
        }
        addedTags.addAll(item.tags)
    }

}
