/*
 * Builds the server-side command group for one pending mail archive action. The payload and the
 * default archive path go to the group; the action half of the pair is used by the inherited
 * delete command.
 */
package ru.pelraro.logic.cmd.sync.base.creators

import android.content.Context
import com.fly.app.mail.R
import ru.pelraro.data.entities.sync.PendingSyncAction
import ru.pelraro.data.entities.sync.folders.ArchiveSyncInfo
import ru.pelraro.logic.cmd.sync.folders.SyncArchiveMailCommandGroup
import ru.pelraro.logic.content.MailboxContext
import ru.pelraro.mailbox.cmd.Command

class SyncArchiveMailCreator : SingleCommandCreator<ArchiveSyncInfo>{
    override fun createMailboxCommand(context: Context,
                                      mailboxContext: MailboxContext,
                                      params: Pair<PendingSyncAction, ArchiveSyncInfo>): Command<*, *> {
        // The default archive folder path is read from a string resource rather than taken from
        // the payload.
        val archiveDefaultPath = context.getString(R.string.archive_folder)
        return SyncArchiveMailCommandGroup(context, mailboxContext, params.second, archiveDefaultPath)
    }
}
