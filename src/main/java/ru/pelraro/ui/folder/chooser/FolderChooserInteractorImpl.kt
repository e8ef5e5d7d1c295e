/*
 * Loads the mailbox folder list through an access callback and publishes it, with the active
 * login, as a state flow. Attaching stores the access invoker, subscribes to context and content
 * changes on the data manager, and triggers a first load. Each later change reloads the list, and
 * release removes both subscriptions. In parent mode the on-check, spam and trash folders move to
 * the top under a hidden-folders header, followed by a kids header. Selecting a folder reports
 * analytics and emits the id on an event flow.
 */
package ru.pelraro.ui.folder.chooser

import com.fly.app.mail.R
import kotlinx.coroutines.flow.MutableStateFlow
import ru.pelraro.analytics.MailAppAnalytics
import ru.pelraro.data.dao.ContentObserver
import ru.pelraro.data.entities.MailBoxFolder
import ru.pelraro.logic.child.ParentalMode
import ru.pelraro.logic.content.AccessCallBackHolder
import ru.pelraro.logic.content.ContextualMailBoxFolder
import ru.pelraro.logic.content.DataManager
import ru.pelraro.logic.content.FolderType
import ru.pelraro.logic.content.FoldersManager
import ru.pelraro.logic.content.InteractorAccessInvoker
import ru.pelraro.logic.content.MailboxContext
import ru.pelraro.march.viewmodel.MutableEventFlow

class FolderChooserInteractorImpl(
    private val dataManager: DataManager,
    private val foldersManager: FoldersManager,
    private val analytics: MailAppAnalytics
) : FolderChooserInteractor, ContentObserver, DataManager.ContextChangedListener {
    /**
     * Set only by attach; loadFolders throws before then because this is lateinit.
     */
    private lateinit var accessor: InteractorAccessInvoker

    /**
     * Starts with an empty login and list, so observers have a value before the first load
     * completes.
     */
    private val mFoldersState = MutableStateFlow(FolderChooserInteractor.FoldersState("", emptyList()))
    override val folders = mFoldersState

    override fun folderClicks(): MutableEventFlow<Long> {
        return mFolderClicks
    }

    private val mFolderClicks = MutableEventFlow<Long>()

    private fun applyParentalFilter(folders: MutableList<MailBoxFolder>): List<MailBoxFolder> {
        // The sync token is passed as is, possibly null; only PARENT mode gets section headers.
        return if (dataManager.getParentalMode(dataManager.lastSyncToken) == ParentalMode.PARENT) {
            addSectionHeaders(folders)
        } else
            folders
    }

    // Moves the on-check, spam and trash folders under a hidden section, followed by the kids section.
    private fun addSectionHeaders(folders: MutableList<MailBoxFolder>): List<MailBoxFolder> {
        var header: MailBoxFolder? = null
        var spam: MailBoxFolder? = null
        var trash: MailBoxFolder? = null

        folders.forEach {
            when {
                ContextualMailBoxFolder.isOnCheck(it) -> header = it
                ContextualMailBoxFolder.isSpam(it) -> spam = it
                ContextualMailBoxFolder.isTrash(it) -> trash = it
            }
        }
        val kids = listOf(header, spam, trash).toSet()
        // Removal happens only when all three were found; otherwise the list is returned untouched
        // below.
        if (header != null && spam != null && trash != null) folders.removeAll(kids)

        val parentalHeader = MailBoxFolder()
        parentalHeader.name = dataManager.applicationContext.getString(R.string.hidden_folders_header)
        parentalHeader.type = FolderType.HEADER.type

        val kidSectionHeader = MailBoxFolder()
        kidSectionHeader.name = dataManager.applicationContext.getString(R.string.kids_folders_header)
        kidSectionHeader.type = FolderType.HEADER.type

        return if (header == null || spam == null || trash == null)
            folders
        else
            mutableListOf<MailBoxFolder>().apply {
                // Example: [Inbox, OnCheck, Spam, Trash, Sent] becomes [hidden header, OnCheck,
                // Spam, Trash, kids header, Inbox, Sent].
                addAll(listOf(parentalHeader, header, spam, trash, kidSectionHeader))
                addAll(folders)
            }
    }

    override fun release() {
        dataManager.removeContextListener(this)
        dataManager.unregisterContentObserver(this)
    }

    /**
     * Declares the account, folder and message content types this observer is registered for.
     */
    override fun getContentTypes(): Array<String> = arrayOf(
        "vnd.android.cursor.item/vnd.com.fly.app.mail.content.accounts",
        "vnd.android.cursor.dir/vnd.com.fly.app.mail.content.accounts",
        MailBoxFolder.CONTENT_ITEM_TYPE,
        MailBoxFolder.CONTENT_TYPE,
        "vnd.android.cursor.dir/vnd.com.fly.app.mail.content.mail_message"
    )

    override fun selectFolder(folderId: Long) {
        val statisticName = MailBoxFolder.getStatisticName(folderId)
        analytics.onFolderClick(statisticName)
        if (ContextualMailBoxFolder.isMetaFolder(folderId)) {
            analytics.onMetaThreadFolderSelected(folderId)
        }
        // Publishes the id on the flow returned by folderClicks.
        mFolderClicks.value = folderId
    }

    override fun attach(accessor: InteractorAccessInvoker) {
        this.accessor = accessor

        dataManager.addContextListener(this)
        dataManager.registerContentObserver(this)
        loadFolders()
    }

    private fun loadFolders() {
        accessor.requestAccess { callbackHolder: AccessCallBackHolder ->
            val folders = mutableListOf<MailBoxFolder>()
            // Null entries from the folders manager are dropped before filtering.
            folders.addAll(foldersManager.getFolders(callbackHolder).filterNotNull())

            val veiled = applyParentalFilter(folders)

            // A missing sync token becomes an empty login string.
            val st = dataManager.lastSyncToken ?: ""

            mFoldersState.value = FolderChooserInteractor.FoldersState(st, veiled.map { MailBoxFolder(it) })
        }
    }

    /**
     * Both change callbacks reload the full list.
     */
    override fun onContentChanged() = loadFolders()

    override fun onContextChanged(context: MailboxContext?) = loadFolders()

}
