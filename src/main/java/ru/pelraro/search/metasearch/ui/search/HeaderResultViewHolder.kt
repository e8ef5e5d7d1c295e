/*
 * Binds a section header with its title and a result-count link. The link is shown and clickable
 * only when the item has a type, and a tap passes that type to the callback.
 */
package ru.pelraro.search.metasearch.ui.search

import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import ru.pelraro.search.common.ui.recycler.adapter.BaseViewHolderFactory
import ru.pelraro.search.metasearch.R
import ru.pelraro.search.metasearch.databinding.SuperappsearchItemHeaderResultBinding

internal class HeaderResultViewHolder(
    itemView: View,
    private val onHeaderResultClickListener: (SearchResultUi.HeaderResult.Type) -> Unit
) : SearchViewHolder<SearchResultUi.HeaderResult>(itemView) {

    private val binding: SuperappsearchItemHeaderResultBinding = SuperappsearchItemHeaderResultBinding.bind(itemView)

    override fun bind(item: SearchResultUi.HeaderResult) {
        binding.apply {
            headerTitleText.text = item.text
            resultCountText.isVisible = item.type != null
            // The local val gives the click lambda a non-null type to capture.
            val type = item.type
            val listener = if (type != null) {
                View.OnClickListener { onHeaderResultClickListener.invoke(type) }
            } else {
                null
            }
            // Passing null clears any listener left from an earlier bind, so a recycled header
            // whose item has no type does not respond to taps.
            resultCountText.setOnClickListener(listener)
        }
    }

    class Factory(
        private val onHeaderResultClickListener: (SearchResultUi.HeaderResult.Type) -> Unit
    ) : BaseViewHolderFactory<SearchResultUi.HeaderResult>() {

        override fun createViewHolder(parent: ViewGroup): SearchViewHolder<SearchResultUi.HeaderResult> =
            HeaderResultViewHolder(
                inflate(parent, R.layout.superappsearch_item_header_result),
                onHeaderResultClickListener
            )
    }
}
