/*
 * Declares the display operations that every mailbox item list supports, covering loading, empty
 * state, clearing, progress, banners, folder changes and item decorations.
 */
package ru.pelraro.ui.fragments.mailbox.list

import ru.pelraro.ads.model.data.FolderBanner
import ru.pelraro.data.entities.MailBoxFolder
import ru.pelraro.ui.fragments.mailbox.MailsDecoration

interface ItemsListView {
	fun showEmptyState()
	fun showLoading()
	fun clearItems()
	fun hideProgress()
	fun showBanners(banners: List<FolderBanner>)
	/** Lists without advertising have no banners to hide. */
	fun hideBanners() {}
	fun onFolderChanged(folder: MailBoxFolder?)
	fun addDecoration(mailsDecoration: MailsDecoration)
}
