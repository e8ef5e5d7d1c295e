/*
 * Replays a stored karma unsubscribe. It loads the sync record by id, deletes the promo message
 * the record names, then removes a message flag and cleans karma for the sender. The result starts
 * as NOT_EXECUTED, and each finished command decides the next step in onExecuteCommand. syncInfo
 * is set when the record is read and later supplies the sender, so these steps depend on that
 * order. Analytics are reported when the delete starts and again with the class name of the move
 * result.
 */
package ru.pelraro.logic.cmd.karma

import android.content.Context
import ru.pelraro.analytics.MailAppDependencies
import ru.pelraro.data.cmd.database.AsyncDbHandler
import ru.pelraro.data.cmd.database.SetMessagesFlagCommand
import ru.pelraro.data.cmd.database.karma.SelectKarmaUnsubscribeSyncInfoCommand
import ru.pelraro.data.cmd.server.CleanKarmaAfterUnsubscribeMessageCmd
import ru.pelraro.data.entities.KarmaUnsubscribeInfo
import ru.pelraro.logic.cmd.MoveOperation
import ru.pelraro.logic.content.MailboxContext
import ru.pelraro.mailbox.cmd.Command
import ru.pelraro.mailbox.cmd.CommandGroup
import ru.pelraro.mailbox.cmd.CommandStatus
import ru.pelraro.mailbox.cmd.ExecutorSelector
import ru.pelraro.network.NetworkCommand
import ru.pelraro.network.NetworkCommandStatus

class SyncKarmaUnsubscribeCmd(
    private val context: Context,
    private val mailboxContext: MailboxContext,
    syncInfoId: Int
) : CommandGroup() {
    /**
     * Set only in the select branch below; handleMovedMessages reads the sender from it.
     */
    private lateinit var syncInfo: KarmaUnsubscribeInfo
    init {
        setResult(CommandStatus.NOT_EXECUTED<Any>())
        addCommand(SelectKarmaUnsubscribeSyncInfoCommand(context, syncInfoId))
    }

    /**
     * Both follow-up commands use the message ids carried by the finished MoveOperation, not the
     * single id from the sync record.
     */
    private fun handleMovedMessages(result: MoveOperation) {
        SetMessagesFlagCommand.Params.removeFlag(
            8,
            result.messageIds,
            mailboxContext.profile.login
        ).also {
            addCommand(SetMessagesFlagCommand(context, it))
        }
        result.messageIds.let { messageIds ->
            CleanKarmaAfterUnsubscribeMessageCmd(
                context,
                mailboxContext,
                syncInfo.sender,
                messageIds.toList()
            ).apply {
                addCommand(this)
            }
        }
    }

    private fun deletePromoMessages(syncInfo: KarmaUnsubscribeInfo) {
        MailAppDependencies.analytics(context).unsubscribeDeletePromoAction()
        mailboxContext.transport.deleteMails(context, mailboxContext, listOf(syncInfo.messageId).toTypedArray())
            .apply { addCommand(this) }
    }

    override fun <R : Any?> onExecuteCommand(command: Command<*, R>?, selector: ExecutorSelector?): R? {
        val result = super.onExecuteCommand<R>(command, selector)
        when (command) {
            is SelectKarmaUnsubscribeSyncInfoCommand -> {
                (result as AsyncDbHandler.CommonResponse<*, *>).run {
                    // Any row count other than exactly one ends the group with OK and no delete.
                    if (count == 1) {
                        @Suppress("UNCHECKED_CAST")
                        (result.item as KarmaUnsubscribeInfo).apply {
                            syncInfo = this
                            deletePromoMessages(this)
                        }
                    } else {
                        setResult(CommandStatus.OK<Any>())
                    }
                }
            }
            is MoveOperation -> {
                MailAppDependencies.analytics(context).unsubscribeDeletePromoResult((result as CommandStatus<*>).javaClass.name)
                // NOT_EXIST counts as success alongside an OK network status; any other status
                // becomes the group's result, and nothing further is added.
                if (NetworkCommand.statusOK(result) || result is NetworkCommandStatus.NOT_EXIST){
                    @Suppress("UNCHECKED_CAST")
                    handleMovedMessages(command as MoveOperation)
                } else {
                    setResult(result as? CommandStatus<*>)
                }
            }
            is CleanKarmaAfterUnsubscribeMessageCmd -> {
                // The cleanup command's status becomes the group's final result.
                setResult(result as? CommandStatus<*>)
            }
        }
        return result
    }

}
