/*
 * Turns a mailbox context into list params. It picks virtual-folder params for virtual folder ids
 * and plain folder params otherwise. Thread grouping and the pulseOnEmptyState feature flag are
 * read once, in init, so an existing factory keeps those values.
 */
package ru.pelraro.logic.folders.interactor

import ru.pelraro.config.Configuration
import ru.pelraro.data.entities.MailboxSearch
import ru.pelraro.logic.content.ContextualMailBoxFolder
import ru.pelraro.logic.content.DataManager
import ru.pelraro.logic.content.MailFeature

class ItemsListParamsFactory(configuration: Configuration, dataManager: DataManager) {
    private val threadsEnabled: Boolean
    private val metaFeatureEnabled: Boolean
    private fun isFeatureEnabled(dataManager: DataManager): Boolean {
        return dataManager.isFeatureAvailable(MailFeature.pulseOnEmptyState, dataManager.getApplicationContext())
    }

    fun createParams(mailboxContextInfo: MailboxContextInfo, isMetaThreadsFolder: Boolean): ItemsListParams<*> {
        val folderId: Long = mailboxContextInfo.folderId
        // A virtual folder is shown as a search built from its folder id. The account and the
        // meta-threads flag are not passed on.
        return if (ContextualMailBoxFolder.isVirtual(folderId)) {
            VirtualFolderItemsParams(MailboxSearch.createSearchForVirtualFolder(folderId), threadsEnabled, true)
        } else FolderItemsParams(folderId, mailboxContextInfo.account, threadsEnabled, true, metaFeatureEnabled, isMetaThreadsFolder)
    }

    init {
        threadsEnabled = configuration.isThreadGroupingEnabled()
        metaFeatureEnabled = isFeatureEnabled(dataManager)
    }
}
