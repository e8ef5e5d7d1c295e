/*
 * Callback for a quick-action tap, given the row position and the action type.
 */
package ru.pelraro.search.metasearch.ui.search

import ru.pelraro.search.metasearch.util.analytics.SelectActionType

internal interface QuickActionClickListener {
    fun onQuickActionClick(pos: Int, quickActionType: SelectActionType)
}
