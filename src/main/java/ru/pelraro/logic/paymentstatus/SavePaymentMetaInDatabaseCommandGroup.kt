/*
 * Writes payment metadata changes for one message into the local database, choosing which commands
 * to add from the concrete Params subtype. A status update adds a single status command. Push and
 * full-array updates add a message command, plus a thread-representation command only when a
 * thread id is present. After each of these commands runs, onExecuteCommand reads its database
 * response and calls setResult with success or error.
 */
package ru.pelraro.logic.paymentstatus

import android.content.Context
import kotlin.Unit
import org.json.JSONObject
import ru.pelraro.data.cmd.database.AsyncDbHandler
import ru.pelraro.data.cmd.database.UpdatePaymentMetaInMessageCmd
import ru.pelraro.data.cmd.database.UpdatePaymentMetaInThreadRepresentationCmd
import ru.pelraro.data.cmd.database.UpdatePaymentStatusCommand
import ru.pelraro.logic.content.MailPaymentsMeta
import ru.pelraro.mailbox.cmd.Command
import ru.pelraro.mailbox.cmd.ExecutorSelector
import ru.pelraro.mailbox.cmd.Result
import ru.pelraro.mailbox.cmd.TypedCommandGroup
import ru.pelraro.util.log.Level
import ru.pelraro.util.log.Log
import ru.pelraro.util.log.LogConfig

@LogConfig(logLevel = Level.D, logTag = "SavePaymentMetaInDatabaseCommandGroup")
class SavePaymentMetaInDatabaseCommandGroup(context: Context, params: Params) : TypedCommandGroup<Result<Unit, Unit>>() {

    /**
     * Fields shared by every variant; the init block picks the commands from the concrete subtype,
     * not from these fields.
     */
    interface Params {
        val account: String
        val messageId: String
    }

    /**
     * Partial change from a push: updatedFields carries only the changed fields of the meta entry
     * of type metaType at position index.
     */
    data class MetaUpdateFromPushParams(
            override val account: String,
            override val messageId: String,
            val threadId: String?,
            val folderId: Long,
            val index: Int,
            val metaType: MailPaymentsMeta.Type,
            val updatedFields: JSONObject
    ) : Params

    /**
     * metaJsonArray is the whole meta array as a string, passed unchanged to both the message and
     * thread commands.
     */
    data class FullMetaArrayUpdateParams(
            override val account: String,
            override val messageId: String,
            val threadId: String?,
            val folderId: Long,
            val metaJsonArray: String
    ) : Params

    /**
     * folderId is nullable here, unlike in the other variants, and is passed on unchanged to
     * UpdatePaymentStatusCommand.
     */
    data class PaymentStatusUpdateParams(
            override val account: String,
            override val messageId: String,
            val threadId: String?,
            val folderId: Long?,
            val newStatus: MailPaymentsMeta.Status,
            val metaType: MailPaymentsMeta.Type,
            val index: Int
    ) : Params

    companion object {
        private val log = Log.getLog(SavePaymentMetaInDatabaseCommandGroup::class.java)
    }

    init {
        // The when is a statement with no else branch, so a Params implementation other than these
        // three data classes adds no commands at all.
        when (params) {
            is PaymentStatusUpdateParams -> {
                addCommand(UpdatePaymentStatusCommand(context, UpdatePaymentStatusCommand.Params(
                        params.account,
                        params.messageId,
                        params.threadId,
                        params.folderId,
                        params.newStatus,
                        params.metaType,
                        params.index
                )))
            }
            is MetaUpdateFromPushParams -> {
                addCommand(UpdatePaymentMetaInMessageCmd(context,
                        UpdatePaymentMetaInMessageCmd.MetaUpdateFromPushParams(
                                params.account,
                                params.messageId,
                                params.metaType,
                                params.index,
                                params.updatedFields
                        )))
                // A message without a thread skips only the thread-representation update; the
                // message-level update above is still added.
                if (params.threadId != null) {
                    addCommand(UpdatePaymentMetaInThreadRepresentationCmd(context,
                            UpdatePaymentMetaInThreadRepresentationCmd.MetaUpdateFromPushParams(
                                    params.account,
                                    params.threadId,
                                    params.folderId,
                                    params.metaType,
                                    params.index,
                                    params.updatedFields
                            )))
                }
            }
            is FullMetaArrayUpdateParams -> {
                addCommand(UpdatePaymentMetaInMessageCmd(context,
                        UpdatePaymentMetaInMessageCmd.FullMetaArrayUpdateParams(
                                params.account,
                                params.messageId,
                                params.metaJsonArray
                        )))
                // Same rule as the push case: the thread command is added only when threadId is
                // non-null.
                if (params.threadId != null) {
                    addCommand(UpdatePaymentMetaInThreadRepresentationCmd(context,
                            UpdatePaymentMetaInThreadRepresentationCmd.FullMetaUpdateParams(
                                    params.account,
                                    params.threadId,
                                    params.folderId,
                                    params.metaJsonArray
                            )))
                }
            }
        }
    }

    /**
     * Runs the command through the superclass, then maps its response to the group result. Each
     * branch casts to AsyncDbHandler.CommonResponse, so these three commands must return that type
     * or the cast throws ClassCastException. Commands of any other type leave the result
     * untouched.
     */
    override fun <R> onExecuteCommand(command: Command<*, R>, selector: ExecutorSelector): R? {
        val result = super.onExecuteCommand(command, selector)
        if (command is UpdatePaymentStatusCommand) {
            // Status updates are judged by isSuccess alone; the affected row count is not checked
            // here.
            if ((result as AsyncDbHandler.CommonResponse<*, *>).isSuccess) {
                setResult(Result.success())
            } else {
                setResult(Result.error())
            }
        } else if (command is UpdatePaymentMetaInMessageCmd) {
            log.d("Got result from UpdatePaymentMetaInMessageCmd...")
            val updatedRows = (result as AsyncDbHandler.CommonResponse<*, *>).count
            // Meta updates also need at least one changed row, and a null count is read as 0. So a
            // response with isSuccess true and count 0 or null still yields error, while count 2
            // yields success.
            if (result.isSuccess && (updatedRows ?: 0) > 0) {
                log.d("Result is OK! Updated rows: $updatedRows")
                setResult(Result.success())
            } else {
                log.d("Result is not successful! Updated rows: $updatedRows")
                setResult(Result.error())
            }
        } else if (command is UpdatePaymentMetaInThreadRepresentationCmd) {
            log.d("Got result from UpdatePaymentMetaInThreadRepresentationCmd...")
            val updatedRows = (result as AsyncDbHandler.CommonResponse<*, *>).count
            if (result.isSuccess && (updatedRows ?: 0) > 0) {
                log.d("Result is OK! Updated rows: $updatedRows")
                setResult(Result.success())
            } else {
                log.d("Result is not successful! Updated rows: $updatedRows")
                setResult(Result.error())
            }
        }
        // The raw response is returned unchanged whatever result was set, so the caller of
        // onExecuteCommand still receives the database response.
        return result
    }
}
