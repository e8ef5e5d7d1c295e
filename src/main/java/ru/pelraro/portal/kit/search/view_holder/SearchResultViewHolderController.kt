/*
 * Declares the two steps the search list needs from a mail adapter: create a mail header holder
 * inside a parent view, then bind a search result to it by position.
 */
package ru.pelraro.portal.kit.search.view_holder

import android.view.ViewGroup
import ru.pelraro.data.entities.MailMessage
import ru.pelraro.search.metasearch.ui.search.SearchResultUi
import ru.pelraro.ui.fragments.adapter.mailholders.MailHeaderViewHolder

/**
 * Controls search items creation and binding
 */
interface SearchResultViewHolderController {

    fun createHolder(viewGroup: ViewGroup): MailHeaderViewHolder<*, MailMessage>

    fun bindResult(
        searchResult: SearchResultUi.MailLetter,
        searchResultPosition: Int,
        viewHolder: MailHeaderViewHolder<*, MailMessage>
    )

}
