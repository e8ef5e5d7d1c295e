/*
 * Loads the mail list items of one folder by running a command that reads from references, then
 * passes the server count, the items and the list state to the caller's listener. loadEntities
 * forwards to loadEntitiesById. That method builds the command with the current profile login and
 * the folder's attach-preview setting, then runs it through the data manager. Its callback sorts
 * the items, except in the outbox, before notifying.
 */
package ru.pelraro.logic.repository.local

import android.content.Context
import ru.pelraro.config.ConfigurationRepository
import ru.pelraro.logic.cmd.LoadFolderContentFromReferencesCommand
import ru.pelraro.logic.content.AccessCallBackHolder
import ru.pelraro.logic.content.ContextualMailBoxFolder
import ru.pelraro.logic.content.MailListItemSortTokenVisitor
import ru.pelraro.logic.content.MailListItem
import ru.pelraro.logic.content.impl.CommonDataManager
import ru.pelraro.logic.repository.LoadEntitiesListener
import ru.pelraro.mailbox.cmd.Command

class CommonReferencesLocalRepository(
    private val context: Context,
    private val dataManager: CommonDataManager
) : MailEntityLocalRepository<Long, List<MailListItem<*>>> {

    /**
     * The configuration is read once, when the repository is created. Each load then asks it
     * whether previews apply to the requested folder.
     */
    private val attachPreviewsConfig = ConfigurationRepository.from(context).configuration.mailsListAttachPreviewsConfig

    private fun loadFolderItemsById(folderId: Long, loadEntitiesListener: LoadEntitiesListener, command: Command<*, *>) {
        val result = command.result
        // A result of any other type is ignored, and the listener is never called for that load.
        if (result is LoadFolderContentFromReferencesCommand.Result) {
            val visitor = MailListItemSortTokenVisitor(folderId)
            // Outbox items keep the command's order. All other folders are sorted
            // newest-token-first by comparing the visitor's tokens as strings, so the order is
            // lexicographic: "9" sorts above "10".
            val sortedItems = if (ContextualMailBoxFolder.isOutbox(folderId)) result.items else result.items.sortedByDescending { it.acceptVisitor(visitor) as String }
            loadEntitiesListener.onEntitiesLoaded(
                result.countOnServer.toLong(),
                sortedItems,
                result.listState
            )
        }
    }

    fun loadEntitiesById(
        accessHolder: AccessCallBackHolder,
        containerId: Long,
        isMetaThreadAllowed: Boolean,
        itemCount: Int,
        listener: LoadEntitiesListener
    ) {
        val isAttachPreviewsEnabled = attachPreviewsConfig.isAttachPreviewsEnabled(containerId)
        val login = dataManager.currentContext.profile.login
        // The command receives the inverse of isMetaThreadAllowed.
        val command = LoadFolderContentFromReferencesCommand(context, login, containerId, !isMetaThreadAllowed, itemCount, isAttachPreviewsEnabled)
        dataManager.runCommandWithCallback(command) {
            loadFolderItemsById(containerId, listener, it)
        }
    }

    override fun loadEntities(accessHolder: AccessCallBackHolder, containerId: Long, isMetaThreadAllowed: Boolean, itemCount: Int, listener: LoadEntitiesListener) {
        loadEntitiesById(accessHolder, containerId, isMetaThreadAllowed, itemCount, listener)
    }
}
