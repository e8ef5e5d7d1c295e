/*
 * Holder for the placeholder row shown when there are no tags; its layout is static, so binding
 * does nothing.
 */
package com.vk.superapp.apps.redesignv2.adapter.holder.search

import android.view.ViewGroup
import com.vk.superapp.apps.R
import com.vk.superapp.apps.redesignv2.adapter.catalog.CatalogItem
import com.vk.superapp.apps.redesignv2.adapter.holder.catalog.VKAppsCatalogSectionViewHolder

class TagsEmptyStubHolder(parent: ViewGroup) : VKAppsCatalogSectionViewHolder<CatalogItem.TagsEmptyStub>(
    R.layout.vk_item_apps_catalog_tags_empty_stub,
    parent
) {
    /**
     * The stub item carries no data to show.
     */
    override fun onBind(item: CatalogItem.TagsEmptyStub) = Unit

}
