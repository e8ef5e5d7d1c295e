/*
 * Shows the title row above a block of suggestions. Binding only copies the item's text into the
 * header view.
 */
package ru.pelraro.search.metasearch.ui.search

import android.view.View
import android.view.ViewGroup
import ru.pelraro.search.common.ui.recycler.adapter.BaseViewHolderFactory
import ru.pelraro.search.metasearch.R
import ru.pelraro.search.metasearch.databinding.SuperappsearchItemHeaderSuggestsBinding

internal class HeaderSuggestsViewHolder(itemView: View) : SearchViewHolder<SearchResultUi.HeaderSuggests>(itemView) {

    private val binding: SuperappsearchItemHeaderSuggestsBinding = SuperappsearchItemHeaderSuggestsBinding.bind(itemView)

    override fun bind(item: SearchResultUi.HeaderSuggests) {
        binding.headerText.text = item.text
    }

    /**
     * The factory takes no arguments because this row has no tap handling.
     */
    class Factory : BaseViewHolderFactory<SearchResultUi.HeaderSuggests>() {

        override fun createViewHolder(parent: ViewGroup): SearchViewHolder<SearchResultUi.HeaderSuggests> =
            HeaderSuggestsViewHolder(
                inflate(parent, R.layout.superappsearch_item_header_suggests)
            )
    }
}
