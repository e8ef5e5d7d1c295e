/*
 * Pairs a view that shows search suggestions with a presenter that requests them.
 */
package ru.pelraro.ui.fragments.mailbox.filter.search

class SearchMailsContract {

    interface View {
        fun showSearchSuggestions(result: SearchSuggestionResult)
    }

    interface Presenter {
        fun requestSuggestions()
    }
}
