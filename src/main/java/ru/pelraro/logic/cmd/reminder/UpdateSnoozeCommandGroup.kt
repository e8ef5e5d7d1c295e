/*
 * Applies a snooze change locally and records it for a later server sync. It first writes the new
 * snooze date to the database. If that write succeeds and yields a non-negative previous date, it
 * inserts a ChangeSnoozeSyncInfo row holding the new date, the previous date and the remove flag.
 * Once the inserted row's id is known, it queues a CHANGE_MAIL_SNOOZE sync action pointing at that
 * id. After that action is stored, it adds the default check-new commands.
 */
package ru.pelraro.logic.cmd.reminder

import android.content.Context
import ru.pelraro.data.cmd.database.AsyncDbHandler
import ru.pelraro.data.cmd.database.InsertSyncActionToDb
import ru.pelraro.data.cmd.database.reminder.UpdateSnoozeDbCmd
import ru.pelraro.data.cmd.database.sync.base.InsertSyncReferenceInfoCommand
import ru.pelraro.data.cmd.database.sync.base.PendingReferenceCmdFactory
import ru.pelraro.data.entities.ChangeSnoozeSyncInfo
import ru.pelraro.logic.content.MailboxContext
import ru.pelraro.logic.content.sync.SyncActionType
import ru.pelraro.logic.prefetch.CheckNewCommandBuilder
import ru.pelraro.mailbox.cmd.Command
import ru.pelraro.mailbox.cmd.CommandGroup
import ru.pelraro.mailbox.cmd.CommandStatus
import ru.pelraro.mailbox.cmd.ExecutorSelector

class UpdateSnoozeCommandGroup(
    private val context: Context,
    private val mailboxContext: MailboxContext,
    private val messageId: String,
    private val snoozeDate: Long,
    private val needRemove: Boolean
) : CommandGroup() {

    private val accountName = mailboxContext.profile.login

    init {
        // Set once here; the later steps only add commands and leave this result unchanged.
        setResult(CommandStatus.NOT_EXECUTED<Any>())
        addCommand(
            UpdateSnoozeDbCmd(
                context,
                UpdateSnoozeDbCmd.Params(
                    mailboxContext.profile.login,
                    messageId,
                    snoozeDate
                )
            )
        )
    }

    /**
     * Builds the default check-new commands for this mailbox and adds each one to this group, so
     * they run after the sync action has been stored.
     */
    private fun addCheckNewCommands() = CheckNewCommandBuilder(context, mailboxContext)
        .buildDefaultCommands()
        .forEach(::addCommand)

    override fun <R> onExecuteCommand(command: Command<*, R>, selector: ExecutorSelector): R? {
        return super.onExecuteCommand(command, selector).also { result ->
            when (command) {
                is UpdateSnoozeDbCmd -> {
                    val queryCommandResult = (result as AsyncDbHandler.CommonResponse<*, *>)
                    // obj is taken as the previous snooze date. A null, non-Long or negative value
                    // skips the sync row, so a previous date of -1 ends the chain after the local
                    // update.
                    val prevSnoozeDate = queryCommandResult.obj as? Long
                    if (queryCommandResult.isSuccess && prevSnoozeDate != null && prevSnoozeDate >= 0) {
                        // The previous date is stored next to the new one so a later server sync
                        // can send both and restore the old one on rejection.
                        val sync = ChangeSnoozeSyncInfo(
                            accountName,
                            messageId,
                            snoozeDate,
                            prevSnoozeDate,
                            needRemove
                        )
                        addCommand(PendingReferenceCmdFactory.createInsertCommand(context, sync))
                    }
                }
                is InsertSyncReferenceInfoCommand -> {
                    val commonResponse = result as? AsyncDbHandler.CommonResponse<*, *>
                    // Needs at least one inserted row whose id is not null; otherwise no sync
                    // action is queued and the chain stops.
                    if (commonResponse != null && commonResponse.count > 0) {
                        val syncInfo = commonResponse.item as ChangeSnoozeSyncInfo?
                        syncInfo?.id?.let {
                            val params = InsertSyncActionToDb.Params(
                                SyncActionType.CHANGE_MAIL_SNOOZE,
                                it,
                                mailboxContext.profile.login
                            )
                            addCommand(InsertSyncActionToDb(context, params))
                        }
                    }
                }
                is InsertSyncActionToDb -> {
                    // Any non-null result counts here; the response status is not checked.
                    if (result != null) {
                        addCheckNewCommands()
                    }
                }
            }
        }
    }
}
