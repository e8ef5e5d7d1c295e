/*
 * Builds a ColoredTagsChangedCommandGroup from ColoredTagsSyncParams, handing over the context,
 * mailbox context and params unchanged.
 */
package ru.pelraro.logic.content.sync

import android.content.Context
import ru.pelraro.data.cmd.database.coloredtags.ColoredTagsChangedCommandGroup
import ru.pelraro.logic.content.MailboxContext
import ru.pelraro.mailbox.cmd.Command

class AddChangeColoredTagsFactory : AddActionFactory<ColoredTagsSyncParams> {
    override fun createCommand(context: Context,
                               mailboxContext: MailboxContext,
                               params: ColoredTagsSyncParams): Command<*, *> {
        // The params object is passed whole, so the message id, removal flag and tags reach the
        // command group together.
        return ColoredTagsChangedCommandGroup(context, mailboxContext, params)
    }
}
