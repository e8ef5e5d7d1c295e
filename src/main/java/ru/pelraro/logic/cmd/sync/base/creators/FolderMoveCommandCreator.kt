/*
 * Turns one pending folder move into a SyncFolderMoveCommandGroup for the given mailbox. Only the
 * payload is passed on; the pending action is used by the inherited createCommand, which deletes
 * its reference row.
 */
package ru.pelraro.logic.cmd.sync.base.creators

import android.content.Context
import ru.pelraro.data.entities.sync.PendingSyncAction
import ru.pelraro.data.entities.sync.folders.ChangeFolderMoveSyncInfo
import ru.pelraro.logic.cmd.sync.folders.SyncFolderMoveCommandGroup
import ru.pelraro.logic.content.MailboxContext
import ru.pelraro.mailbox.cmd.Command

class FolderMoveCommandCreator : SingleCommandCreator<ChangeFolderMoveSyncInfo> {
    override fun createMailboxCommand(context: Context,
                                      mailboxContext: MailboxContext,
                                      params: Pair<PendingSyncAction, ChangeFolderMoveSyncInfo>): Command<*, *>? =
        SyncFolderMoveCommandGroup(context, mailboxContext, params.second)
}
