/*
 * Adds the view-screen actions on top of the edit-filter interactor's loading logic. A new filter
 * id triggers a fresh fetch, which publishes the filter again through the inherited channels. An
 * edit request is emitted as an EditFilter event on eventChannel.
 */
package ru.pelraro.ui.fragments.mailbox.viewfilter

import ru.pelraro.analytics.MailAppAnalytics
import ru.pelraro.logic.content.DataManager
import ru.pelraro.ui.fragments.mailbox.filter.MailboxFolderNameProvider
import ru.pelraro.ui.fragments.mailbox.filter.editfilter.EditFilterInteractorImpl
import ru.pelraro.util.log.Logger

internal class ViewFilterInteractorImpl(
        account: String,
        analytics: MailAppAnalytics,
        filterId: String,
        dataManager: DataManager,
        mailboxFolderNameProvider: MailboxFolderNameProvider,
        logger: Logger,
) : EditFilterInteractorImpl(account, analytics, filterId, dataManager, mailboxFolderNameProvider, logger), ViewFilterInteractor {

    override val logger: Logger = logger.createLogger("ViewFilterInteractorImpl")

    override fun onFilterIdChanged(newFilterId: String) {
        // The id is set first so that the fetch which follows can read the new id.
        setFilterId(newFilterId)
        fetchFilter()
    }

    override fun requestEditFilter() {
        eventChannel.setValue(ViewFilterInteractor.EditFilter)
    }
}
