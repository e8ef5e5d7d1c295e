/*
 * Shows a static divider between search result sections. The holder only inflates its layout and
 * defines no bind of its own, so its view stays the same for every item.
 */
package ru.pelraro.search.metasearch.ui.search

import android.view.View
import android.view.ViewGroup
import ru.pelraro.search.common.ui.recycler.adapter.BaseViewHolderFactory
import ru.pelraro.search.metasearch.R

internal class DividerViewHolder(itemView: View) : SearchViewHolder<SearchResultUi.Divider>(itemView) {

    class Factory : BaseViewHolderFactory<SearchResultUi.Divider>() {

        override fun createViewHolder(parent: ViewGroup): SearchViewHolder<SearchResultUi.Divider> =
            DividerViewHolder(
                inflate(parent, R.layout.superappsearch_item_divider)
            )
    }
}
