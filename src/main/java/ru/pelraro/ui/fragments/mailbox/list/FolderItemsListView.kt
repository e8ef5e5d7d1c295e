/*
 * Extends the common list view with folder-specific operations for connection state, the folder
 * header, unread state, pull-to-refresh, the filter state and counters.
 */
package ru.pelraro.ui.fragments.mailbox.list

import ru.pelraro.logic.usecase.CalculateCounterUseCase

interface FolderItemsListView : ItemsListView {
	fun showNoConnection()
	fun showFolderHeader()
	fun updateUnreadState(shouldForceUnread: Boolean, hasEmails: Boolean, hasEmailsOnServer: Boolean)
	fun showPullToRefresh()
	fun isFilterActive(): Boolean
	fun hideFolderHeader()
	fun showCounters(counters: CalculateCounterUseCase.Counters)
}
