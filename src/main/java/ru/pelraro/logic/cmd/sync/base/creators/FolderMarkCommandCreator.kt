/*
 * Turns one pending folder-mark change into a SyncFolderMarkCommandGroup for the given mailbox.
 * Only the payload is passed on; the pending action is used by the inherited createCommand, which
 * deletes its reference row.
 */
package ru.pelraro.logic.cmd.sync.base.creators

import android.content.Context
import ru.pelraro.data.entities.sync.PendingSyncAction
import ru.pelraro.data.entities.sync.folders.ChangeFolderMarkSyncInfo
import ru.pelraro.logic.cmd.sync.folders.SyncFolderMarkCommandGroup
import ru.pelraro.logic.content.MailboxContext
import ru.pelraro.mailbox.cmd.Command

class FolderMarkCommandCreator : SingleCommandCreator<ChangeFolderMarkSyncInfo> {
    override fun createMailboxCommand(context: Context,
                                      mailboxContext: MailboxContext,
                                      params: Pair<PendingSyncAction, ChangeFolderMarkSyncInfo>): Command<*, *>? =
        SyncFolderMarkCommandGroup(context, mailboxContext, params.second)
}
