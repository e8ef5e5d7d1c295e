/*
 * Adds a bottom bar that search result lists can show.
 */
package ru.pelraro.ui.fragments.mailbox.list

import ru.pelraro.logic.usecase.BottomBarState

interface SearchItemsListView : ItemsListView {
    fun showBottomBar(bottomBarState: BottomBarState)
}
