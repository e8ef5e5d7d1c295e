/*
 * Holder for the paging-loading row. It overrides no bind, so nothing from the item is set and the
 * inflated layout shows as it is. The Factory only inflates it.
 */
package ru.pelraro.search.metasearch.ui.search

import android.view.View
import android.view.ViewGroup
import ru.pelraro.search.common.ui.recycler.adapter.BaseViewHolderFactory
import ru.pelraro.search.metasearch.R

internal class PagingLoadingViewHolder(itemView: View) :
    SearchViewHolder<SearchResultUi.PagingLoading>(itemView) {

    class Factory : BaseViewHolderFactory<SearchResultUi.PagingLoading>() {

        override fun createViewHolder(parent: ViewGroup): SearchViewHolder<SearchResultUi.PagingLoading> {
            return PagingLoadingViewHolder(
                inflate(parent, R.layout.k)
            )
        }
    }
}
