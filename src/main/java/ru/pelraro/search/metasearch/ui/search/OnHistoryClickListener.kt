/*
 * Callbacks for a tap on a history row or its delete button, each given the adapter position.
 */
package ru.pelraro.search.metasearch.ui.search

interface OnHistoryClickListener {
    fun onItemClick(history: SearchResultUi.History, position: Int)

    fun onDeleteClick(history: SearchResultUi.History, position: Int)
}
