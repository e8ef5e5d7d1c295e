package ru.pelraro.search.metasearch.ui.mailfilters

import android.view.View
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import ru.pelraro.search.metasearch.ui.search.SearchResultUi

/**
 * Keeps the sticky filter row above the results (attachTo) and the filter row inside the list
 * (attachView) alike: same state, same selected chip, same horizontal scroll. The sticky row shows
 * only once the list's filter row has scrolled off the top.
 */
internal class StickyFiltersHelper {

    private var stickyView: MailFiltersView? = null
    private var listView: MailFiltersView? = null
    private var state: MailFiltersViewState = MailFiltersViewState.getDefault()
    private var selectedFilterId = View.NO_ID
    private var scrollX = 0

    fun attachTo(view: MailFiltersView) {
        stickyView = view
        view.isVisible = false
        sync(view)
    }

    fun attachView(view: MailFiltersView) {
        listView = view
        sync(view)
    }

    fun refresh() {
        listView?.let(::sync)
        stickyView?.let(::sync)
    }

    fun applyState(state: MailFiltersViewState) {
        this.state = state
        refresh()
    }

    fun onFilterSelected(filterId: Int) {
        selectedFilterId = filterId
        refresh()
    }

    fun onScrollChanged(scrollX: Int) {
        if (this.scrollX == scrollX) return
        this.scrollX = scrollX
        refresh()
    }

    fun updateVisibleItems(firstVisible: Int, items: List<*>, layoutManager: LinearLayoutManager) {
        val filtersPosition = items.indexOfFirst { it is SearchResultUi.MailFilters }
        stickyView?.isVisible = filtersPosition != -1 && firstVisible > filtersPosition
    }

    private fun sync(view: MailFiltersView) {
        view.setMoreSelected(state.isAnyAdvancedFilterSelected)
        val chips = view.filtersContainer
        for (index in 0 until chips.childCount) {
            val chip = chips.getChildAt(index)
            if (chip !== view.moreChip) {
                chip.isSelected = chip.id == selectedFilterId
            }
        }
        if (view.scrollX != scrollX) {
            view.scrollTo(scrollX, 0)
        }
    }
}
