package com.vk.superapp.apps.redesignv2.adapter.holder.catalog

import android.view.ViewGroup
import androidx.annotation.LayoutRes
import com.vk.superapp.apps.redesignv2.adapter.catalog.CatalogItem
import com.vk.superapp.apps.redesignv2.adapter.holder.BaseCatalogTypedViewHolder

/**
 * VKAppsCatalog section view holder.
 */
abstract class VKAppsCatalogSectionViewHolder<T : CatalogItem>(
    @LayoutRes layoutRes: Int,
    container: ViewGroup
) : BaseCatalogTypedViewHolder<T>(layoutRes, container)
