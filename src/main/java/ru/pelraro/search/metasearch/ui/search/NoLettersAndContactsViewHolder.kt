/*
 * Shows the NoLettersAndContacts message text with one highlighted span taken from the item's
 * boldTextCoordinates. The Factory only inflates the layout.
 */
package ru.pelraro.search.metasearch.ui.search

import android.view.View
import android.view.ViewGroup
import ru.pelraro.search.common.ui.recycler.adapter.BaseViewHolderFactory
import ru.pelraro.search.metasearch.R
import ru.pelraro.search.metasearch.databinding.SuperappsearchItemNoLettersAndContactsBinding

internal class NoLettersAndContactsViewHolder(itemView: View) :
    SearchViewHolder<SearchResultUi.NoLettersAndContacts>(itemView) {

    private val binding = SuperappsearchItemNoLettersAndContactsBinding.bind(itemView)

    override fun bind(item: SearchResultUi.NoLettersAndContacts) {
        // The single coordinates value is wrapped in a one-element list because applyHighlights
        // takes a list of ranges.
        binding.messageText.text = item.text.applyHighlights(listOf(item.boldTextCoordinates), true, false)
    }

    class Factory : BaseViewHolderFactory<SearchResultUi.NoLettersAndContacts>() {

        override fun createViewHolder(parent: ViewGroup): SearchViewHolder<SearchResultUi.NoLettersAndContacts> {
            return NoLettersAndContactsViewHolder(
                inflate(parent, R.layout.j)
            )
        }
    }
}
