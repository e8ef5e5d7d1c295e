/*
 * Chooses which kind of items-list parameters a folder screen loads. The options are a
 * virtual-folder search, a search built from a filter other than "all", or plain folder parameters
 * with the account and the pulse empty-state feature flag.
 */
package ru.pelraro.logic.folders

import android.content.Context
import ru.pelraro.data.entities.MailBoxFolder
import ru.pelraro.data.entities.MailboxSearch
import ru.pelraro.logic.content.ContextualMailBoxFolder
import ru.pelraro.logic.content.MailFeature
import ru.pelraro.logic.content.impl.CommonDataManager
import ru.pelraro.logic.folders.interactor.FilteredFolderItemsParams
import ru.pelraro.logic.folders.interactor.FolderItemsParams
import ru.pelraro.logic.folders.interactor.ItemsListParams
import ru.pelraro.logic.folders.interactor.MailboxContextInfo
import ru.pelraro.logic.folders.interactor.VirtualFolderItemsParams
import ru.pelraro.ui.fragments.mailbox.filter.Filter
import ru.pelraro.ui.fragments.mailbox.filter.FilterUtils

class FolderItemsListParamsFactory(context: Context,
                                   private val folderObtainer: (Long) -> MailBoxFolder) {
    private val appContext = context

    private fun hasFeature(): Boolean =
            CommonDataManager.getInstance(appContext).hasFeature(MailFeature.pulseOnEmptyState, appContext)

    fun createItemsListParams(mailboxContextInfo: MailboxContextInfo, filter: Filter, useAnimatedEmptyState: Boolean, isMetathread: Boolean): ItemsListParams<*> {
        val folderId = mailboxContextInfo.folderId
        // Virtual folders are checked first, so any filter is ignored for them.
        return if (ContextualMailBoxFolder.isVirtual(folderId)) {
            VirtualFolderItemsParams(MailboxSearch.createSearchForVirtualFolder(folderId), useAnimatedEmptyState, true)
        } else if (!FilterUtils.isAll(filter)) {
            // The folder object is fetched only in this branch, because the filter's search
            // factory needs it.
            val folder = folderObtainer.invoke(folderId)
            FilteredFolderItemsParams(filter.searchFactory.createSearch(folder), useAnimatedEmptyState, filter, true, isMetathread)
        } else {
            val account = mailboxContextInfo.account
            // hasFeature queries CommonDataManager on each call, and only when this branch is
            // taken.
            FolderItemsParams(folderId, account, useAnimatedEmptyState, true, hasFeature(), isMetathread)
        }
    }
}
