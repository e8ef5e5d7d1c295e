/*
 * Starts payment metadata command groups on the given executors. One group asks for a refresh of a
 * message's payment metadata and reports the outcome to a listener on the main thread. The other
 * stores a changed payment status and reports nothing back. The Android context is passed into
 * both groups, and the refresh also uses it to get the CommonDataManager.
 */
package ru.pelraro.logic.content.impl

import android.content.Context
import ru.pelraro.logic.content.DataManager
import ru.pelraro.logic.content.MailPaymentsMeta
import ru.pelraro.logic.content.MailboxContext
import ru.pelraro.logic.paymentstatus.RequestPaymentMetaUpdateCommandGroup
import ru.pelraro.logic.paymentstatus.SavePaymentMetaInDatabaseCommandGroup
import ru.pelraro.mailbox.cmd.ExecutionResult
import ru.pelraro.mailbox.cmd.ExecutorSelector
import ru.pelraro.mailbox.cmd.OnCompleted
import ru.pelraro.mailbox.cmd.Result
import ru.pelraro.mailbox.cmd.Schedulers

class PaymentRepository(
        private val context: Context,
        private val executors: ExecutorSelector
) {

    /**
     * The callback runs on the main thread. onSuccess is called only when execution succeeded and
     * the command's own Result is Success; every other outcome goes to onError.
     */
    fun requestPaymentMetaUpdate(
            mailboxContext: MailboxContext,
            messageId: String,
            folderId: Long,
            threadId: String?,
            callback: DataManager.OnCompleteStatusListener
    ) {
        val params = RequestPaymentMetaUpdateCommandGroup.Params(context, mailboxContext, messageId, folderId, threadId)
        RequestPaymentMetaUpdateCommandGroup(params, CommonDataManager.from(context))
                .execute(executors)
                .observeResult(Schedulers.mainThread(), object : OnCompleted<Result<Unit, Unit>>() {
                    override fun onComplete(executionResult: ExecutionResult<Result<Unit, Unit>>) {
                        if (executionResult is ExecutionResult.Success) {
                            when (executionResult.result) {
                                is Result.Success -> callback.onSuccess()
                                is Result.Failure -> callback.onError()
                            }
                        } else {
                            // Any ExecutionResult other than Success also maps to onError, so the
                            // caller cannot tell a failed command from one that never produced a
                            // result.
                            callback.onError()
                        }
                    }
                })
    }

    /**
     * Fire-and-forget: the command group's result is never observed, so callers get no success or
     * failure signal. All arguments, including the nullable threadId and folderId, are forwarded
     * unchanged.
     */
    fun updatePaymentStatus(
            account: String,
            messageId: String,
            threadId: String?,
            folderId: Long?,
            newStatus: MailPaymentsMeta.Status,
            type: MailPaymentsMeta.Type,
            index: Int
    ) {
        val params = SavePaymentMetaInDatabaseCommandGroup.PaymentStatusUpdateParams(
                account, messageId, threadId, folderId, newStatus, type, index
        )
        SavePaymentMetaInDatabaseCommandGroup(context, params).execute(executors)
    }
}
