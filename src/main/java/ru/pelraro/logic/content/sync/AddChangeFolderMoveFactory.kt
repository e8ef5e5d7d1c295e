/*
 * Maps UpdateFolderMoveParams to a ChangeFolderMoveCommandGroup with no extra lookups.
 */
package ru.pelraro.logic.content.sync

import android.content.Context
import ru.pelraro.data.cmd.database.folders.move.UpdateFolderMoveParams
import ru.pelraro.data.cmd.database.sync.folders.move.ChangeFolderMoveCommandGroup
import ru.pelraro.logic.content.MailboxContext
import ru.pelraro.mailbox.cmd.Command

class AddChangeFolderMoveFactory : AddActionFactory<UpdateFolderMoveParams> {
    override fun createCommand(context: Context, mailboxContext: MailboxContext, params: UpdateFolderMoveParams): Command<*, *> {
        // AddChangeFolderArchiveFactory takes the same params type, but this factory passes no
        // folder name or index.
        return ChangeFolderMoveCommandGroup(context, mailboxContext, params)
    }
}
