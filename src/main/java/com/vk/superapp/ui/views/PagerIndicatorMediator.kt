package com.vk.superapp.ui.views

import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

/** Keeps a [PagerIndicatorView] on its pager: as many dots as pages, the current one selected. */
object PagerIndicatorMediator {

    fun attach(indicator: PagerIndicatorView, pager: ViewPager2) {
        val adapter = checkNotNull(pager.adapter) { "The pager needs its adapter first" }
        indicator.count = adapter.itemCount
        indicator.selected = pager.currentItem
        adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() {
                indicator.count = adapter.itemCount
            }

            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) = onChanged()

            override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) = onChanged()
        })
        pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                indicator.selected = position
            }
        })
    }
}
