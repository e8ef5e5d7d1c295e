/*
 * Shows the search button row. Factory inflates the item layout and builds a holder that shares
 * its click callback, and each bind makes a tap anywhere on the row report the bound item and sets
 * the label from item.text.
 */
package ru.pelraro.search.metasearch.ui.search

import android.view.View
import android.view.ViewGroup
import ru.pelraro.search.common.ui.recycler.adapter.BaseViewHolderFactory
import ru.pelraro.search.metasearch.R
import ru.pelraro.search.metasearch.databinding.SuperappsearchItemSearchButtonBinding

internal class SearchButtonViewHolder(
    itemView: View,
    private val onSearchButtonClickListener: (SearchResultUi.SearchButton) -> Unit
) : SearchViewHolder<SearchResultUi.SearchButton>(itemView) {

    private val binding = SuperappsearchItemSearchButtonBinding.bind(itemView)

    override fun bind(item: SearchResultUi.SearchButton) {
        // The listener is set on every bind so a recycled holder reports its current item, not an
        // earlier one.
        binding.root.setOnClickListener { onSearchButtonClickListener(item) }
        binding.buttonText.setText(item.text)
    }

    class Factory(
        private val onSearchButtonClickListener: (SearchResultUi.SearchButton) -> Unit
    ) : BaseViewHolderFactory<SearchResultUi.SearchButton>() {

        override fun createViewHolder(parent: ViewGroup): SearchViewHolder<SearchResultUi.SearchButton> {
            return SearchButtonViewHolder(inflate(parent, R.layout.superappsearch_item_search_button), onSearchButtonClickListener)
        }
    }
}
