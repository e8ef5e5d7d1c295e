/*
 * Chooses at most one right-swipe action for a mail item, based on the stored QuickActionOption.
 * Each private holder builder maps an option to an ActionHolder, or to null when the folder does
 * not support it. A missing grant only swaps the listener for a disable listener; the entry is
 * still returned. The class and buildActions are open, so subclasses can replace the selection.
 */
package ru.pelraro.ui.quickactions

import android.view.View
import ru.pelraro.glasha.domain.enums.GrantsEnum
import ru.pelraro.glasha.utils.FolderGrantsManager
import ru.pelraro.logic.cmd.MarkOperation
import ru.pelraro.logic.content.MailItem
import ru.pelraro.logic.content.impl.CommonDataManager
import ru.pelraro.ui.fragments.mailbox.MailsActionsFactory
import ru.pelraro.ui.fragments.view.quickactions.QuickActionsAdapter
import ru.pelraro.ui.fragments.view.quickactions.QuickActionsAdapter.ActionHolder

open class QuickActionsSwipeToRightUseCase(
    private val dataManager: CommonDataManager,
    private val quickActionInfoProvider: QuickActionInfoProvider,
    private val itemActionsFactory: MailsActionsFactory
) {

    /**
     * This returns the given listener unchanged when the folder has the grant, and otherwise a
     * disable listener for the item id.
     */
    private fun MailItem<*>.resolveListener(
        grant: GrantsEnum,
        listener: View.OnClickListener
    ): View.OnClickListener {
        return if (FolderGrantsManager.hasGrant(folderId, grant)) {
            listener
        } else {
            itemActionsFactory.createDisableAction(id.toString())
        }
    }

    /**
     * In ineligible folders, ARCHIVE falls back to the read toggle. The archive listener is built
     * before the check and then discarded.
     */
    private fun MailItem<*>.archiveHolder(): ActionHolder? {
        val archiveAction =
            resolveListener(GrantsEnum.MOVE_TO_ARCHIVE, itemActionsFactory.createArchiveAction(id.toString(), folderId))
        return if (dataManager.isFolderEligible(folderId)) {
            ActionHolder(quickActionInfoProvider.archive(), archiveAction)
        } else {
            readHolder()
        }
    }

    /**
     * DELETE yields an entry only in virtual folders; elsewhere the right swipe gets no action.
     */
    private fun MailItem<*>.deleteHolder(): ActionHolder? {
        val deleteAction =
            resolveListener(GrantsEnum.REMOVE, itemActionsFactory.createTrashAction(id.toString(), folderId))
        return if (dataManager.foldersManager.isVirtualFolder(folderId)) {
            ActionHolder(quickActionInfoProvider.trash(), deleteAction)
        } else {
            null
        }
    }

    /**
     * NONE still offers a no-spam-folder entry with the option listener for folders
     * FolderGrantsManager does not know. For known folders it yields nothing.
     */
    private fun MailItem<*>.spamHolder(): ActionHolder? {
        return if (!FolderGrantsManager.isKnownFolder(folderId)) {
            ActionHolder(quickActionInfoProvider.noSpamFolder(), itemActionsFactory.createOptionAction(id.toString()))
        } else null
    }

    /**
     * The read toggle is never grant-checked and always produces a holder.
     */
    private fun MailItem<*>.readHolder(): ActionHolder {
        return if (isUnread) {
            ActionHolder(quickActionInfoProvider.markRead(), itemActionsFactory.createMarkAction(MarkOperation.UNREAD_UNSET, id.toString()))
        } else {
            ActionHolder(quickActionInfoProvider.markUnread(), itemActionsFactory.createMarkAction(MarkOperation.UNREAD_SET, id.toString()))
        }
    }

    open fun buildActions(option: QuickActionOption, message: MailItem<*>?): List<ActionHolder> {
        val actions = mutableListOf<ActionHolder>()
        val mailItem = message ?: return actions

        val holder = when (option) {
            QuickActionOption.READ -> mailItem.readHolder()
            QuickActionOption.NONE -> mailItem.spamHolder()
            QuickActionOption.DELETE -> mailItem.deleteHolder()
            QuickActionOption.ARCHIVE -> mailItem.archiveHolder()
        }

        // A null holder leaves the list empty, so callers get zero or one entries.
        if (holder != null) actions.add(holder)
        return actions
    }
}
