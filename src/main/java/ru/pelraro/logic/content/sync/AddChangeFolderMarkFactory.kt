/*
 * Maps UpdateFolderMarkParams to a ChangeFolderMarkCommandGroup, forwarding the context, mailbox
 * context and params as they are.
 */
package ru.pelraro.logic.content.sync

import android.content.Context
import ru.pelraro.data.cmd.database.folders.mark.UpdateFolderMarkParams
import ru.pelraro.data.cmd.database.sync.folders.mark.ChangeFolderMarkCommandGroup
import ru.pelraro.logic.content.MailboxContext
import ru.pelraro.mailbox.cmd.Command

class AddChangeFolderMarkFactory : AddActionFactory<UpdateFolderMarkParams> {
    override fun createCommand(context: Context, mailboxContext: MailboxContext, params: UpdateFolderMarkParams): Command<*, *> {
        // A new command group is created on every call; the factory holds no state.
        return ChangeFolderMarkCommandGroup(context, mailboxContext, params)
    }
}
