/*
 * Fetches a message's meta from the server and stores its payment part. Construction queues the
 * fetch, and onExecuteCommand reacts as each command finishes. A successful fetch is parsed as a
 * JSON array, filtered to known meta and handed to a queued save group, and that group's success
 * makes the whole group succeed. Any failed step or thrown exception sets an error result.
 */
package ru.pelraro.logic.paymentstatus

import android.content.Context
import org.json.JSONArray
import ru.pelraro.data.cmd.server.RequestMessageMetaCommand
import ru.pelraro.logic.content.DataManager
import ru.pelraro.logic.content.MailPaymentsMetaUtils
import ru.pelraro.logic.content.MailboxContext
import ru.pelraro.mailbox.cmd.Command
import ru.pelraro.mailbox.cmd.CommandStatus
import ru.pelraro.mailbox.cmd.ExecutorSelector
import ru.pelraro.mailbox.cmd.Result
import ru.pelraro.mailbox.cmd.TypedCommandGroup
import ru.pelraro.util.config.MigrateToPostUtils
import ru.pelraro.util.log.Level
import ru.pelraro.util.log.Log
import ru.pelraro.util.log.LogConfig

@LogConfig(logLevel = Level.D, logTag = "RequestPaymentMetaUpdateCommandGroup")
class RequestPaymentMetaUpdateCommandGroup(
    private val params: Params,
    dataManager: DataManager
) : TypedCommandGroup<Result<Unit, Unit>>() {

    /**
     * threadId may be null and is passed on unchanged to the save step.
     */
    data class Params(
        val context: Context,
        val mailboxContext: MailboxContext,
        val messageId: String,
        val folderId: Long,
        val threadId: String?)

    companion object {
        private val log = Log.getLog(RequestPaymentMetaUpdateCommandGroup::class.java)
    }

    /**
     * Only the fetch is queued here; the save is added once the fetch succeeds, so a failed fetch
     * never writes to the database.
     */
    init {
        addCommand(
            RequestMessageMetaCommand(
                params.context,
                RequestMessageMetaCommand.Params(params.mailboxContext, dataManager, params.messageId),
                MigrateToPostUtils.isMigrationFlag24(params.context),
            )
        )
    }

    override fun <R : Any?> onExecuteCommand(command: Command<*, R>, selector: ExecutorSelector): R? {
        // The parent runs the command first, and its result is returned as is; the checks below
        // only set the group's result or queue the next command.
        val result = super.onExecuteCommand(command, selector)
        try {
            when (command) {
                is RequestMessageMetaCommand -> {
                    when (result) {
                        is CommandStatus.OK<*> -> {
                            // The OK data is cast to a JSON string, and a failed cast or parse is
                            // caught below and becomes an error result.
                            val meta = JSONArray(result.data as String)
                            val filteredArray = MailPaymentsMetaUtils.filterKnownMeta(meta)
                            addCommand(SavePaymentMetaInDatabaseCommandGroup(params.context, SavePaymentMetaInDatabaseCommandGroup.FullMetaArrayUpdateParams(params.mailboxContext.profile.login, params.messageId, params.threadId, params.folderId, filteredArray.toString())))
                        }
                        else -> {
                            log.d("Result is not successful!")
                            setResult(Result.error())
                        }
                    }
                }
                is SavePaymentMetaInDatabaseCommandGroup -> {
                    when (result) {
                        is Result.Success<*, *> -> {
                            log.d("Result of SavePaymentMetaInDatabaseCommandGroup is successful!")
                            setResult(Result.success())
                        }
                        else -> {
                            log.d("Result is not successful!")
                            setResult(Result.error())
                        }
                    }
                }
            }
        } catch (e: Exception) {
            log.e("Updating meta failed!", e)
            setResult(Result.error())
        }
        return result
    }
}
