/*
 * Records a pending karma unsubscribe for one message and chains the follow-up database and sync
 * steps inside one command group. The constructor queues an insert of a KarmaUnsubscribeInfo built
 * from the profile login and from the message id and sender in KarmaParams. onExecuteCommand then
 * reacts to each finished command by appending the next one, so the group grows as it runs: first
 * the reference insert, then the sync action insert, then the default check-new commands.
 */
package ru.pelraro.logic.cmd.karma

import android.content.Context
import ru.pelraro.data.cmd.database.AsyncDbHandler
import ru.pelraro.data.cmd.database.InsertSyncActionToDb
import ru.pelraro.data.cmd.database.sync.base.InsertSyncReferenceInfoCommand
import ru.pelraro.data.cmd.database.sync.base.PendingReferenceCmdFactory
import ru.pelraro.data.entities.KarmaUnsubscribeInfo
import ru.pelraro.logic.content.MailboxContext
import ru.pelraro.logic.content.sync.KarmaParams
import ru.pelraro.logic.content.sync.SyncActionType
import ru.pelraro.logic.prefetch.CheckNewCommandBuilder
import ru.pelraro.mailbox.cmd.Command
import ru.pelraro.mailbox.cmd.CommandGroup
import ru.pelraro.mailbox.cmd.ExecutorSelector

class KarmaUnsubscribeMessagePendingCmd(
    private val context: Context,
    private val mailboxContext: MailboxContext,
    private val params: KarmaParams
) : CommandGroup() {
    init {
        mailboxContext.profile.login.let { login ->
            params.run {
                KarmaUnsubscribeInfo(login, msgId, sender)
            }
        }.also {
            addCommand(PendingReferenceCmdFactory.createInsertCommand(context, it))
        }
    }

    private fun addCheckNewCommands() {
        CheckNewCommandBuilder(context, mailboxContext).buildDefaultCommands().forEach { cmd -> addCommand(cmd) }
    }

    /**
     * The super call runs the command first, so the branches below see its real result; a command
     * of any type not listed here adds nothing.
     */
    override fun <R : Any?> onExecuteCommand(command: Command<*, R>?, selector: ExecutorSelector?): R? {
        val result = super.onExecuteCommand<R>(command, selector)
        when (command) {
            is InsertSyncReferenceInfoCommand -> {
                if (result is AsyncDbHandler.CommonResponse<*, *>) {
                    // Only a response with a positive count and a non-null item leads on, and the
                    // item's id becomes the reference of the KARMA_UNSUBSCRIBE sync action, which
                    // is filed under the same login.
                    if (result.count > 0) {
                        val karmaUnsubscribeInfo: KarmaUnsubscribeInfo? =
                            @Suppress("UNCHECKED_CAST") (result.item as KarmaUnsubscribeInfo?)
                        karmaUnsubscribeInfo?.apply {
                            val insertAction = InsertSyncActionToDb.Params(
                                SyncActionType.KARMA_UNSUBSCRIBE,
                                id,
                                mailboxContext.profile.login
                            ).let { InsertSyncActionToDb(context, it) }
                            addCommand(insertAction)
                        }
                    }
                }
            }
            is InsertSyncActionToDb -> {
                if (result != null) addCheckNewCommands()
            }
        }
        return result
    }

}
