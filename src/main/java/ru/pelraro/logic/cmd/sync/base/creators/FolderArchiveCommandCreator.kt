/*
 * Builds the server-side command group for one pending folder move. It uses only the payload half
 * of the pair; the action half is used by the inherited delete command.
 */
package ru.pelraro.logic.cmd.sync.base.creators

import android.content.Context
import com.fly.app.mail.R
import ru.pelraro.data.entities.sync.PendingSyncAction
import ru.pelraro.data.entities.sync.folders.ChangeFolderMoveSyncInfo
import ru.pelraro.logic.cmd.sync.folders.SyncFolderArchiveCommandGroup
import ru.pelraro.logic.content.MailboxContext
import ru.pelraro.mailbox.cmd.Command

class FolderArchiveCommandCreator : SingleCommandCreator<ChangeFolderMoveSyncInfo> {
    override fun createMailboxCommand(context: Context,
                                      mailboxContext: MailboxContext,
                                      params: Pair<PendingSyncAction, ChangeFolderMoveSyncInfo>): Command<*, *> {
        // The default archive folder path is read from a string resource.
        val archiveDefaultPath = context.getString(R.string.archive_folder)
        return SyncFolderArchiveCommandGroup(context, mailboxContext, params.second, archiveDefaultPath)
    }
}
