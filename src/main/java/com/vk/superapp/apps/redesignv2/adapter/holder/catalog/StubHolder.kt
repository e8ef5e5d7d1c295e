/*
 * Shows the stub category section entirely from its layout, so the bound item's data is never
 * read.
 */
package com.vk.superapp.apps.redesignv2.adapter.holder.catalog

import android.view.ViewGroup
import com.vk.superapp.apps.R
import com.vk.superapp.apps.redesignv2.adapter.catalog.CatalogItem

/**
 * Holder for Stub section.
 */
class StubHolder(container: ViewGroup) :
    VKAppsCatalogSectionViewHolder<CatalogItem.Section.Category.Stub>(
        R.layout.vk_item_apps_catalog_stub,
        container
    ) {
    override fun onBind(item: CatalogItem.Section.Category.Stub) {
        // do nothing
    }
}
