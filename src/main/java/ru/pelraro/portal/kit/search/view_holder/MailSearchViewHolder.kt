/*
 * Adapts a mail header holder to the search list: its item view becomes this holder's view, and
 * each bind hands the result, the current adapter position and the wrapped holder to the shared
 * controller.
 */
package ru.pelraro.portal.kit.search.view_holder

import ru.pelraro.data.entities.MailMessage
import ru.pelraro.search.metasearch.ui.search.SearchResultUi
import ru.pelraro.search.metasearch.ui.search.SearchViewHolder
import ru.pelraro.ui.fragments.adapter.mailholders.MailHeaderViewHolder

/**
 * Search view holder wrapper
 */
class MailSearchViewHolder(
    private val headerViewHolder: MailHeaderViewHolder<*, MailMessage>,
    private val controller: SearchResultViewHolderController
) : SearchViewHolder<SearchResultUi.MailLetter>(headerViewHolder.itemView) {

    override fun bind(item: SearchResultUi.MailLetter) {
        controller.bindResult(item, adapterPosition, headerViewHolder)
    }
}
