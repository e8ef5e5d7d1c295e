/*
 * Replays one stored snooze change against the server and brings the local state in line with the
 * outcome. The group first loads one ChangeSnoozeSyncInfo row by id. If exactly one row comes
 * back, it queues either a remove or an update server request. A successful request ends the group
 * as OK. A date-range or missing-message error instead posts a toast, writes the previous snooze
 * date back to the database, then deletes the sync row and ends as OK. Each next step is added in
 * onExecuteCommand only after the previous result is known, so the chain runs strictly in order.
 */
package ru.pelraro.logic.cmd.reminder

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.fly.app.mail.R
import ru.pelraro.data.cmd.database.AsyncDbHandler
import ru.pelraro.data.cmd.database.reminder.RemoveChangeSnoozeSyncInfoCommand
import ru.pelraro.data.cmd.database.reminder.SelectChangeSnoozeSyncInfoCommand
import ru.pelraro.data.cmd.database.reminder.UpdateSnoozeDbCmd
import ru.pelraro.data.cmd.server.RemoveSnoozeRequest
import ru.pelraro.data.cmd.server.UpdateSnoozeRequest
import ru.pelraro.data.entities.ChangeSnoozeSyncInfo
import ru.pelraro.logic.content.MailboxContext
import ru.pelraro.logic.content.MailboxContextUtil
import ru.pelraro.logic.content.impl.CommonDataManager
import ru.pelraro.mailbox.cmd.Command
import ru.pelraro.mailbox.cmd.CommandGroup
import ru.pelraro.mailbox.cmd.CommandStatus
import ru.pelraro.mailbox.cmd.ExecutorSelector
import ru.pelraro.serverapi.MailCommandStatus
import ru.pelraro.util.config.MigrateToPostUtils
import ru.pelraro.util.reporter.AbstractErrorReporter
import ru.pelraro.util.reporter.LONG

class SyncSnoozedMessagesCommandGroup(
    private val context: Context,
    private val mailboxContext: MailboxContext,
    syncInfoId: Int,
) : CommandGroup() {

    /**
     * Read from a failed server request's params during rollback: mailId names the message and
     * prevSnoozeDate is the date to restore. The rollback branch casts the request params to this
     * type.
     */
    interface RollbackParam {
        val mailId: String
        val prevSnoozeDate: Long
    }

    companion object {
        /**
         * Takes the group as an explicit argument so it can run inside a posted Runnable, using
         * the group's context for the string and the reporter.
         */
        private fun showUpdateFailedToast(commandGroup: SyncSnoozedMessagesCommandGroup) {
            commandGroup.run {
                AbstractErrorReporter.getInstance(context)
                    .createBuilder()
                    .withMessage(context.getString(R.string.remind_update_failed))
                    .withLongDuration()
                    .show()
            }
        }
    }

    init {
        // The result stays NOT_EXECUTED until a branch in onExecuteCommand sets OK, so a chain
        // that stops early reports not executed.
        setResult(CommandStatus.NOT_EXECUTED<Any>())
        addCommand(SelectChangeSnoozeSyncInfoCommand(context, syncInfoId))
    }

    private fun enqueueSyncRequest(syncInfo: ChangeSnoozeSyncInfo) {
        // needRemove picks the request. A removal sends only the message id and the previous date.
        // An update also sends the new date, the account info and the folder state. Both read the
        // migration flag at the moment the request is queued.
        val updateSnoozeRequest = if (syncInfo.needRemove) {
            RemoveSnoozeRequest(
                context,
                RemoveSnoozeRequest.Params(
                    mailboxContext,
                    CommonDataManager.getInstance(context),
                    syncInfo.messageId,
                    syncInfo.prevDate
                ),
                MigrateToPostUtils.isMigrationFlag2(context)
            )
        } else {
            UpdateSnoozeRequest(
                context,
                UpdateSnoozeRequest.Params(
                    MailboxContextUtil.createAccountInfoWithManager(
                        mailboxContext,
                        CommonDataManager.getInstance(context)
                    ),
                    MailboxContextUtil.toFolderState(mailboxContext),
                    syncInfo.messageId,
                    syncInfo.date,
                    syncInfo.prevDate
                ),
                MigrateToPostUtils.isMigrationFlag2(context)
            )
        }
        addCommand(updateSnoozeRequest)
    }

    private fun removeSyncInfo(mailId: String) {
        addCommand(
            RemoveChangeSnoozeSyncInfoCommand(
                context,
                RemoveChangeSnoozeSyncInfoCommand.Params(
                    mailboxContext.profile.login,
                    mailId
                )
            )
        )
    }

    private fun updateSnoozeInDb(mailId: String, prevDate: Long) {
        addCommand(
            UpdateSnoozeDbCmd(
                context,
                UpdateSnoozeDbCmd.Params(
                    mailboxContext.profile.login,
                    mailId,
                    prevDate
                )
            )
        )
    }

    /**
     * Called as each queued command finishes; each branch either adds the next command or sets the
     * final result.
     */
    override fun <Result> onExecuteCommand(command: Command<*, Result>, selector: ExecutorSelector): Result? {
        val result = super.onExecuteCommand(command, selector)
        when {
            command is SelectChangeSnoozeSyncInfoCommand -> {
                val queryCommandResult = result as AsyncDbHandler.CommonResponse<*, *>
                // Only a single matching row continues the chain; zero or several rows end the
                // group as OK without contacting the server.
                if (queryCommandResult.count == 1) {
                    enqueueSyncRequest(queryCommandResult.item as ChangeSnoozeSyncInfo)
                } else {
                    setResult(CommandStatus.OK<Any>())
                }
            }
            command is RemoveSnoozeRequest || command is UpdateSnoozeRequest -> {
                when {
                    result is CommandStatus.OK<*> -> {
                        setResult(CommandStatus.OK<Any>())
                    }
                    // Any other server status adds no command and sets no result, so the group
                    // keeps NOT_EXECUTED.
                    result is MailCommandStatus.ERROR_DATE_RANGE<*> ||
                            result is MailCommandStatus.MESSAGE_NOT_EXIST<*> -> {
                        // The server rejected the change: restore the previous snooze date locally
                        postUpdateFailedToast()
                        // The cast requires the request's params to implement RollbackParam;
                        // params that do not would throw ClassCastException here.
                        val rollbackParam = command.params as RollbackParam
                        updateSnoozeInDb(rollbackParam.mailId, rollbackParam.prevSnoozeDate)
                    }
                }
            }
            command is UpdateSnoozeDbCmd -> {
                // This group adds UpdateSnoozeDbCmd only on the rollback path, so once the old
                // date is restored the pending sync row is deleted.
                removeSyncInfo(command.params.messageId)
            }
            command is RemoveChangeSnoozeSyncInfoCommand -> {
                setResult(CommandStatus.OK<Any>())
            }
        }
        return result
    }

    private fun postUpdateFailedToast() {
        val commandGroup = this
        // Posted to the main looper so the toast is shown on the UI thread, whichever thread is
        // running the command.
        Handler(Looper.getMainLooper()).post { showUpdateFailedToast(commandGroup) }
    }

}
