/*
 * Hosts a MailFiltersView row in the search list and links it to a StickyFiltersHelper. The
 * Factory passes the same helper and filter-tap callback to every holder it creates, so all of
 * them report through one callback and attach to one helper.
 */
package ru.pelraro.search.metasearch.ui.search

import android.view.View
import android.view.ViewGroup
import ru.pelraro.search.common.ui.recycler.adapter.BaseViewHolderFactory
import ru.pelraro.search.metasearch.R
import ru.pelraro.search.metasearch.ui.mailfilters.MailFiltersView
import ru.pelraro.search.metasearch.ui.mailfilters.StickyFiltersHelper

internal class MailFiltersViewHolder(
    itemView: View,
    private val onMailFilterClickListener: (SearchResultUi.MailFilters.Type) -> Unit,
    private val stickyFiltersHelper: StickyFiltersHelper
) : SearchViewHolder<SearchResultUi.MailFilters>(itemView) {

    /**
     * Wiring runs once when the holder is created, not on each bind. The cast throws
     * ClassCastException if the inflated root is not a MailFiltersView.
     */
    init {
        (itemView as MailFiltersView).let {
            it.setOnFilterClickListener(onMailFilterClickListener)
            it.setStickyFiltersHelper(stickyFiltersHelper)
            stickyFiltersHelper.attachView(it)
        }
    }

    /**
     * The item's fields are not read here, and binding only asks the shared helper to refresh.
     */
    override fun bind(item: SearchResultUi.MailFilters) = stickyFiltersHelper.refresh()

    class Factory(
        private val stickyFiltersHelper: StickyFiltersHelper,
        private val onMailFilterClickListener: (SearchResultUi.MailFilters.Type) -> Unit
    ) : BaseViewHolderFactory<SearchResultUi.MailFilters>() {

        override fun createViewHolder(parent: ViewGroup): SearchViewHolder<SearchResultUi.MailFilters> {
            return MailFiltersViewHolder(
                inflate(parent, R.layout.i),
                onMailFilterClickListener,
                stickyFiltersHelper
            )
        }
    }
}
