/*
 * Background worker that applies an order-status push. It rebuilds an OrderPush from the worker's
 * input through Params, waits until the DataManager is ready, then passes the push to
 * handleOrderPush. The command result is mapped to a WorkManager result, and start, success and
 * error are reported to analytics. UpdateOrderStatusCmd wraps UpdateOrderStatusCommand so it runs
 * on the command group executor.
 */
package ru.pelraro.util.push

import android.content.Context
import androidx.hilt.work.HiltWorker
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import javax.inject.Provider
import ru.pelraro.analytics.MailAppAnalytics
import ru.pelraro.data.cmd.database.order.UpdateOrderStatusCommand
import ru.pelraro.logic.content.DataManager
import ru.pelraro.logic.content.impl.DataManagerChecker
import ru.pelraro.mailbox.cmd.Command
import ru.pelraro.mailbox.cmd.CommandExecutor
import ru.pelraro.mailbox.cmd.CommandStatus
import ru.pelraro.mailbox.cmd.ExecutorSelector
import ru.pelraro.march.internal.work.CustomWorkerParameters
import ru.pelraro.march.internal.work.WorkerParametersExtension
import ru.pelraro.util.log.Level
import ru.pelraro.util.log.Log
import ru.pelraro.util.log.LogConfig
import ru.pelraro.utils.SafetyDependenciesProvider

@HiltWorker
@LogConfig(logLevel = Level.D, logTag = "UpdateOrderStatusWorker")
class UpdateOrderStatusWorker @AssistedInject constructor(
    @Assisted context: Context,
    @Assisted workerParameters: WorkerParameters,
    private val dataManager: Provider<DataManager>,
    private val analytics: Provider<MailAppAnalytics>,
    private val provider: SafetyDependenciesProvider
) : CoroutineWorker(context, workerParameters) {
    /**
     * Read once at construction: a fresh Params is filled from workerParameters, and its getter
     * assembles the OrderPush, so doWork never reads the input again.
     */
    private val pushOrder: OrderPush =
        with(WorkerParametersExtension) { workerParameters.readParams(Params()) }.pushOrder

    /**
     * Each private property is delegated to a worker input value. The public pushOrder property
     * copies all six fields in both directions, so an OrderPush written through the setter is read
     * back unchanged by the getter.
     */
    class Params : CustomWorkerParameters() {
        private var msgId: String by string()
        private var threadId: String by string()
        private var folderId: Int by integer()
        private var newOrderStatus: String by string()
        private var newExtendStatus: String by string()
        private var profileId: String by string()

        var pushOrder: OrderPush
            get() = OrderPush(
                msgId = msgId,
                threadId = threadId,
                folderId = folderId,
                newOrderStatus = newOrderStatus,
                newExtendStatus = newExtendStatus,
                profileId = profileId
            )
            set(pushOrder) {
                msgId = pushOrder.msgId
                threadId = pushOrder.threadId
                folderId = pushOrder.folderId
                newOrderStatus = pushOrder.newOrderStatus
                newExtendStatus = pushOrder.newExtendStatus
                profileId = pushOrder.profileId
            }
    }

    class UpdateOrderStatusCmd(
        private val context: Context,
        private val orderPush: OrderPush
    ) : Command<Void, CommandStatus<*>>(null) {
        /**
         * getOrThrow turns a failed nested result into an exception, which is caught and logged.
         * OK is returned in every case, so callers never see a failure status from this command.
         */
        override fun onExecute(executorSelector: ExecutorSelector): CommandStatus<*> {
            runCatching {
                UpdateOrderStatusCommand(context, orderPush).execute(executorSelector).getOrThrow()
            }.onFailure {
                LOG.e("Unexpected error", it)
            }
            return CommandStatus.OK<Any>()
        }

        override fun selectCodeExecutor(executorSelector: ExecutorSelector): CommandExecutor {
            return executorSelector.commandGroupExecutor
        }
    }

    /**
     * The sequence is: report the start, obtain the DataManager, wait on DataManagerChecker, then
     * handle the push. The push is therefore handled only after awaitReady returns.
     */
    override suspend fun doWork(): ListenableWorker.Result {
        val mailApp = provider.getDependencySafely(analytics)
        val workerName = javaClass.simpleName
        mailApp.workerStarted(workerName)
        val manager = provider.getDependencySafely(dataManager)
        DataManagerChecker(manager).awaitReady()
        // The awaited command result has two cases. Success maps to success() and Failure maps to
        // failure(), so this worker never asks for a retry.
        manager.handleOrderPush(pushOrder).await().toResult().apply {
            return when (this) {
                is ru.pelraro.mailbox.cmd.Result.Success<*, *> -> {
                    provider.getDependencySafely(analytics).workerSuccess(workerName)
                    ListenableWorker.Result.success()
                }
                is ru.pelraro.mailbox.cmd.Result.Failure<*, *> -> {
                    // The error text is passed only when the failure's exception is a Throwable;
                    // otherwise null is reported.
                    provider.getDependencySafely(analytics)
                        .workerError(workerName, (exception as? Throwable)?.localizedMessage)
                    ListenableWorker.Result.failure()
                }
            }
        }
    }

    companion object {
        const val uniqueId: String = "UpdateOrderStatusWorkerUniqueId"
        /**
         * Kept in the companion so the nested UpdateOrderStatusCmd, which has no outer instance,
         * can log through it.
         */
        private val LOG = Log.getLog(UpdateOrderStatusWorker::class.java)
    }
}
