/*
 * Builds a ChangeFolderArchiveCommandGroup for folder-move params, adding two values looked up at
 * call time: a folder name from string resources and a folder index from CommonDataManager.
 */
package ru.pelraro.logic.content.sync

import android.content.Context
import com.fly.app.mail.R
import ru.pelraro.data.cmd.database.folders.move.UpdateFolderMoveParams
import ru.pelraro.data.cmd.database.sync.ChangeFolderArchiveCommandGroup
import ru.pelraro.logic.content.MailboxContext
import ru.pelraro.logic.content.impl.CommonDataManager
import ru.pelraro.mailbox.cmd.Command

class AddChangeFolderArchiveFactory : AddActionFactory<UpdateFolderMoveParams> {
    override fun createCommand(context: Context, mailboxContext: MailboxContext,
                               params: UpdateFolderMoveParams): Command<*, *> {
        // Read from this context's resources on every call, so the string follows the
        // configuration in effect at that moment.
        val folderName = context.resources.getString(R.string.archive_folder)
        // Fetched from the CommonDataManager instance for this context each time; the factory
        // caches nothing.
        val folderIndex = CommonDataManager.getInstance(context).incomingFolderIndex
        return ChangeFolderArchiveCommandGroup(context, mailboxContext, params, folderName, folderIndex)
    }
}
