/*
 * Renders one search-history row and forwards row taps and delete-button taps to an
 * OnHistoryClickListener with the item and its adapter position. The nested Factory inflates the
 * layout and gives every holder it creates the same listener.
 */
package ru.pelraro.search.metasearch.ui.search

import android.view.View
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.core.view.isVisible
import ru.pelraro.search.common.extension.getViewHolderString
import ru.pelraro.search.common.ui.recycler.adapter.BaseViewHolderFactory
import ru.pelraro.search.metasearch.R
import ru.pelraro.search.metasearch.data.model.SearchResult
import ru.pelraro.search.metasearch.databinding.SuperappsearchItemHistoryBinding

internal class HistoryViewHolder(
    itemView: View,
    private val onHistoryClickListener: OnHistoryClickListener
) : SearchViewHolder<SearchResultUi.History>(itemView) {

    private val binding = SuperappsearchItemHistoryBinding.bind(itemView)

    override fun bind(item: SearchResultUi.History) {
        // Listeners are replaced on each bind, so a recycled holder reports the item it currently
        // shows. adapterPosition is read at tap time, not at bind time.
        itemView.setOnClickListener { onHistoryClickListener.onItemClick(item, adapterPosition) }
        binding.button.setOnClickListener { onHistoryClickListener.onDeleteClick(item, adapterPosition) }
        binding.button.isVisible = item.isDeletable
        binding.subtitleText.setText(item.query)
        // While isBeingDeleted is true, the divider shows and both the row and its button are
        // disabled.
        binding.divider.isVisible = item.isBeingDeleted
        binding.root.isEnabled = !item.isBeingDeleted
        binding.button.isEnabled = !item.isBeingDeleted

        // SIMPLE entries hide the title. Any other type shows a label followed by a colon, and the
        // label is picked by whether the type is FROM.
        val isTypeSimple = item.type == SearchResult.History.Type.SIMPLE
        binding.titleText.isGone = isTypeSimple
        if (!isTypeSimple) {
            binding.titleText.text = getViewHolderString(
                if (item.type == SearchResult.History.Type.FROM) R.string.i else R.string.j
            ) + ":"
        }
    }

    class Factory(
        private val onHistoryClickListener: OnHistoryClickListener
    ) : BaseViewHolderFactory<SearchResultUi.History>() {

        override fun createViewHolder(parent: ViewGroup): SearchViewHolder<SearchResultUi.History> {
            return HistoryViewHolder(
                inflate(parent, R.layout.g),
                onHistoryClickListener
            )
        }
    }
}
