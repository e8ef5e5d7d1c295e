/*
 * Hands the verticals row over to a shared VerticalController. Each time the factory creates a
 * holder, it registers the vertical click callback with the controller. bind creates a view
 * binding for the row and passes it to the controller, and reads no data from the item.
 */
package ru.pelraro.search.metasearch.ui.search

import android.view.View
import android.view.ViewGroup
import ru.pelraro.search.common.ui.recycler.adapter.BaseViewHolderFactory
import ru.pelraro.search.metasearch.R
import ru.pelraro.search.metasearch.databinding.SuperappsearchItemVerticalsBinding
import ru.pelraro.search.metasearch.ui.VerticalController

class VerticalsViewHolder(
    itemView: View,
    private val verticalController: VerticalController,
) : SearchViewHolder<SearchResultUi.Verticals>(itemView) {

    override fun bind(item: SearchResultUi.Verticals) {
        val binding = SuperappsearchItemVerticalsBinding.bind(itemView)
        verticalController.bind(binding)
    }

    class Factory(
        private val verticalController: VerticalController,
        private val onVerticalClickListener: (SearchResultUi.Verticals.VerticalType) -> Unit,
    ) : BaseViewHolderFactory<SearchResultUi.Verticals>() {

        override fun createViewHolder(parent: ViewGroup): SearchViewHolder<SearchResultUi.Verticals> {
            // The listener is added once for each created holder, not on each bind.
            verticalController.addListener(onVerticalClickListener)
            return VerticalsViewHolder(parent.inflate(R.layout.q), verticalController)
        }
    }
}
