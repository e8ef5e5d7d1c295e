/*
 * Builds the server command that changes the colored tags of one mail, from a single pending
 * action. Account info and folder state are derived from the mailbox context, while the mail id
 * and changed tags come from the payload.
 */
package ru.pelraro.logic.cmd.sync.base.creators

import android.content.Context
import ru.pelraro.data.cmd.server.ChangeColoredTagsCommand
import ru.pelraro.data.entities.sync.PendingSyncAction
import ru.pelraro.data.entities.sync.folders.ColoredTagsSyncInfo
import ru.pelraro.logic.content.MailboxContext
import ru.pelraro.logic.content.MailboxContextUtil
import ru.pelraro.mailbox.cmd.Command
import ru.pelraro.util.config.MigrateToPostUtils

class SyncColoredTagsCreator : SingleCommandCreator<ColoredTagsSyncInfo> {
    override fun createMailboxCommand(context: Context,
                                      mailboxContext: MailboxContext,
                                      params: Pair<PendingSyncAction, ColoredTagsSyncInfo>): Command<*, *> {
        val item = MailboxContextUtil.createAccountInfoWithContext(mailboxContext, context)
        val folderState = MailboxContextUtil.toFolderState(mailboxContext)
        // The command takes a list of ids as JSON text, so the single id is wrapped in a
        // one-element array: for a mailId of 42 the string is ["42"].
        val mailId = "[\"${params.second.mailId}\"]"
        val changedTags = params.second.changedTags
        // Building the params throws a NullPointerException if no folder state could be derived
        // from the mailbox context.
        val cmdParams = ChangeColoredTagsCommand.Params(mailId, changedTags, item, folderState!!)
        return ChangeColoredTagsCommand(context, cmdParams, MigrateToPostUtils.isMigrationFlag27(context))
    }
}
