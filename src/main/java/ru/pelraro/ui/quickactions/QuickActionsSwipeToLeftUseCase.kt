/*
 * Builds the ordered list of left-swipe actions for one mail item, choosing entries from the
 * folder, the sent state, the archive setting, the PIN state and the flag and read state. Each
 * grant-guarded entry goes through createActionHolder. If the folder lacks the grant, the entry
 * stays in the list with the same display info, marked false and wired to a disable listener. A
 * null message yields an empty list.
 */
package ru.pelraro.ui.quickactions

import android.view.View
import ru.pelraro.glasha.domain.enums.GrantsEnum
import ru.pelraro.glasha.utils.FolderGrantsManager
import ru.pelraro.logic.cmd.MarkOperation
import ru.pelraro.logic.content.ContextualMailBoxFolder
import ru.pelraro.logic.content.FolderMatcher
import ru.pelraro.logic.content.MailItem
import ru.pelraro.logic.content.impl.CommonDataManager
import ru.pelraro.ui.fragments.mailbox.MailsActionsFactory
import ru.pelraro.ui.fragments.settings.BaseSettingsActivity
import ru.pelraro.ui.fragments.view.quickactions.QuickActionsAdapter
import ru.pelraro.ui.fragments.view.quickactions.QuickActionsAdapter.ActionHolder

class QuickActionsSwipeToLeftUseCase(
    private val dataManager: CommonDataManager,
    private val quickActionInfoProvider: QuickActionInfoProvider,
    private val itemActionsFactory: MailsActionsFactory
) {

    private fun MailItem<*>.createActionHolder(
        actionInfo: QuickActionInfo,
        grant: GrantsEnum,
        action: View.OnClickListener
    ): ActionHolder {
        // Grants are checked per folder, not per message, so every message in a folder gets the
        // same enabled or disabled entries.
        return if (FolderGrantsManager.hasGrant(folderId, grant)) {
            ActionHolder(actionInfo, action)
        } else {
            ActionHolder(actionInfo, false, itemActionsFactory.createDisableAction(id.toString()))
        }
    }

    private fun isArchiveAvailable(
        dataManager: CommonDataManager,
        folderId: Long
    ) = BaseSettingsActivity.isArchiveEnabled(dataManager.applicationContext) && dataManager.isFolderEligible(folderId)

    /**
     * Example: an unsent, unflagged, unread message in an ordinary non-spam, non-virtual folder,
     * with archive off and no PIN, yields spam, move, flagSet and markRead, in that order.
     */
    fun buildActions(message: MailItem<*>?): List<ActionHolder> {
        val actions = mutableListOf<ActionHolder>()
        val mailItem = message ?: return actions

        with(mailItem) {
            // An item counts as sent if it sits in the outbox or has any positive send date. Sent
            // items lose archive, spam and move.
            val isSend = ContextualMailBoxFolder.isOutbox(folderId) || sendDate > 0
            // This is an if/else-if chain, so at most one of archive and trash is added. Trash
            // appears only when archive is unavailable and the folder is virtual. That includes
            // sent items in virtual folders.
            if (!isSend && isArchiveAvailable(dataManager, folderId)) {
                actions.add(
                    createActionHolder(
                        quickActionInfoProvider.archive(),
                        GrantsEnum.MOVE_TO_ARCHIVE,
                        itemActionsFactory.createArchiveAction(id.toString(), folderId)
                    )
                )
            } else if (dataManager.foldersManager.isVirtualFolder(folderId)) {
                actions.add(
                    createActionHolder(
                        quickActionInfoProvider.trash(),
                        GrantsEnum.REMOVE,
                        itemActionsFactory.createTrashAction(id.toString(), folderId)
                    )
                )
            }

            // Spam handling is skipped for system folders, templates, sent items, and whenever a
            // PIN is set.
            if (!isSystemFolder(folderId) &&
                !ContextualMailBoxFolder.isTemplate(folderId) &&
                !isSend &&
                !dataManager.isPinSet()
            ) {
                if (!FolderMatcher.isSpam(folderId)) {
                    actions.add(
                        createActionHolder(
                            quickActionInfoProvider.spam(),
                            GrantsEnum.MOVE_TO_SPAM,
                            itemActionsFactory.createSpamAction(id.toString())
                        )
                    )
                } else {
                    // Inside the spam folder, a no-spam entry is offered only for folders
                    // FolderGrantsManager does not recognise. It is still guarded by the
                    // MOVE_TO_SPAM grant.
                    if (!FolderGrantsManager.isKnownFolder(folderId)) {
                        actions.add(
                            createActionHolder(
                                quickActionInfoProvider.noSpam(),
                                GrantsEnum.MOVE_TO_SPAM,
                                itemActionsFactory.createNoSpamAction(id.toString())
                            )
                        )
                    }
                }
            }

            if (!isSend) {
                actions.add(
                    createActionHolder(
                        quickActionInfoProvider.move(),
                        GrantsEnum.MOVE,
                        itemActionsFactory.createMoveAction(id.toString(), folderId)
                    )
                )
            }

            // Exactly one flag toggle is always added, mirroring the current state.
            if (isFlagged) {
                actions.add(
                    createActionHolder(
                        quickActionInfoProvider.unflag(),
                        GrantsEnum.MARK_AS_IMPORTANT,
                        itemActionsFactory.createAlternativeMarkAction(MarkOperation.FLAG_UNSET, id.toString())
                    )
                )
            } else {
                actions.add(
                    createActionHolder(
                        quickActionInfoProvider.flagSet(),
                        GrantsEnum.MARK_AS_IMPORTANT,
                        itemActionsFactory.createAlternativeMarkAction(MarkOperation.FLAG_SET, id.toString())
                    )
                )
            }

            // The read toggle is added unconditionally and bypasses the grant check, so it is
            // never shown disabled.
            if (isUnread) {
                actions.add(ActionHolder(quickActionInfoProvider.markRead(), itemActionsFactory.createMarkAction(MarkOperation.UNREAD_UNSET, id.toString())))
            } else {
                actions.add(ActionHolder(quickActionInfoProvider.markUnread(), itemActionsFactory.createMarkAction(MarkOperation.UNREAD_SET, id.toString())))
            }
        }

        return actions
    }

    /**
     * The two fixed ids and the outbox count as system folders here.
     */
    private fun isSystemFolder(folderId: Long): Boolean {
        return folderId == 500000L ||
                folderId == 500001L ||
                ContextualMailBoxFolder.isOutbox(folderId)
    }
}
