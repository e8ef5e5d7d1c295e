package com.vk.superapp.apps.redesignv2.mvp

import androidx.recyclerview.widget.RecyclerView
import com.vk.superapp.apps.redesignv2.adapter.catalog.CatalogItem

/** Receives what the catalog shows and what is tapped in it, for the host's statistics. */
interface AnalyticsInfoReceiver {
    fun initialize(recyclerView: RecyclerView)
    fun onItemClicked(sectionTrackCode: String, innerIndex: Int?, isApp: Boolean)
    fun onTrackCodesCollected(trackCodes: Set<String>)
    fun onCategoriesCollected(categories: Map<String, List<CatalogItem.Section.Category>>)
    fun clearSnapshot()
}
