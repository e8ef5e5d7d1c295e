/*
 * A WorkManager coroutine worker applies a payment metadata update that arrived by push. The
 * caller stores the push message in the worker input through Params. The constructor reads it
 * back, and doWork waits for the data manager, passes it the message and turns the command result
 * into a WorkManager result, reporting start, success or error to analytics. UpdateMetaWrapCommand
 * wraps the database save command group so that its failure is logged but reported as OK.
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
import org.json.JSONObject
import ru.pelraro.analytics.MailAppAnalytics
import ru.pelraro.logic.content.DataManager
import ru.pelraro.logic.content.MailPaymentsMeta
import ru.pelraro.logic.content.impl.DataManagerChecker
import ru.pelraro.logic.paymentstatus.SavePaymentMetaInDatabaseCommandGroup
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

@LogConfig(logTag = "UpdatePaymentMetaWorker", logLevel = Level.D)
@HiltWorker
internal class UpdatePaymentMetaWorker @AssistedInject constructor(
    @Assisted context: Context,
    @Assisted workerParameters: WorkerParameters,
    private val dataManager: Provider<DataManager>,
    private val analytics: Provider<MailAppAnalytics>,
    private val provider: SafetyDependenciesProvider
) : CoroutineWorker(context, workerParameters) {

    /**
     * The message is rebuilt from the input data when the worker is constructed, so an unknown
     * meta type fails here, before doWork runs.
     */
    private val pushMessage: UpdatePaymentMetaPushMessage =
        with(WorkerParametersExtension) { workerParameters.readParams(Params()) }.pushMessage

    override suspend fun doWork(): ListenableWorker.Result {
        // Start is reported first, so a start event is recorded even if waiting or handling later
        // throws.
        provider.getDependencySafely(analytics).workerStarted(this::class.java.simpleName)
        val dataManager = provider.getDependencySafely(dataManager)
        // This suspends until the data manager is ready, and the push is handled only after it
        // returns.
        DataManagerChecker(dataManager).awaitReady()
        // The pending command is awaited and converted to the mailbox Result, whose two cases the
        // when below covers.
        val result = dataManager.handlePaymentPush(pushMessage)
            .await().toResult()
        return when (result) {
            is ru.pelraro.mailbox.cmd.Result.Success -> {
                provider.getDependencySafely(analytics).workerSuccess(javaClass.simpleName)
                ListenableWorker.Result.success()
            }

            is ru.pelraro.mailbox.cmd.Result.Failure -> {
                // The error can be null, and then a null message is sent to analytics.
                provider.getDependencySafely(analytics).workerError(javaClass.simpleName, result.error?.localizedMessage)
                // This returns failure rather than retry, so WorkManager does not run this work
                // again.
                ListenableWorker.Result.failure()
            }
        }
    }

    internal class UpdateMetaWrapCommand(
        private val context: Context,
        private val pushMessage: UpdatePaymentMetaPushMessage
    ) : Command<Void, CommandStatus<*>>(null) {
        /**
         * Parsing updatedFieldsJson with JSONObject throws JSONException on malformed text before
         * the group runs. A failed group result is only logged, and the method still returns OK.
         */
        override fun onExecute(executorSelector: ExecutorSelector): CommandStatus<*> {
            // execute sub-command, only a failure is logged
            SavePaymentMetaInDatabaseCommandGroup(
                context,
                SavePaymentMetaInDatabaseCommandGroup.MetaUpdateFromPushParams(
                    pushMessage.account,
                    pushMessage.messageId,
                    pushMessage.threadId,
                    pushMessage.folderId,
                    pushMessage.index,
                    pushMessage.metaType,
                    JSONObject(pushMessage.updatedFieldsJson)
                )
            )
                .execute(executorSelector)
                .obtainResult()
                .onFailure {
                    LOG.e("Unexpected error", it)
                }
            return CommandStatus.OK<Any>()
        }

        override fun selectCodeExecutor(executorSelector: ExecutorSelector): CommandExecutor {
            // The command runs on the command group executor, not the default one.
            return executorSelector.commandGroupExecutor
        }
    }

    /**
     * Each field is a delegated property stored in the worker parameters. The pushMessage setter
     * flattens a message into them, and the getter rebuilds it.
     */
    class Params : CustomWorkerParameters() {
        private var eventId by integer()
        private var account by string()
        private var messageId by string()
        private var threadId by string() // empty string stands for no threadId
        private var folderId by long()
        private var metaTypeJson by string()
        private var index by integer()
        private var updatedFieldsJson by string()

        var pushMessage: UpdatePaymentMetaPushMessage
            get() {
                // findByJsonValue returning null makes the !! below throw NullPointerException.
                return UpdatePaymentMetaPushMessage(
                    eventId,
                    account,
                    messageId,
                    threadId.takeUnless { it.isEmpty() },
                    folderId,
                    MailPaymentsMeta.Type.findByJsonValue(metaTypeJson)!!,
                    index,
                    updatedFieldsJson
                )
            }
            set(value) {
                eventId = value.eventId
                account = value.account
                messageId = value.messageId
                // A null threadId is stored as "", and the getter maps "" back to null. A real
                // empty threadId therefore also comes back as null.
                threadId = value.threadId.orEmpty()
                folderId = value.folderId
                metaTypeJson = value.metaType.toJsonValue()
                index = value.index
                updatedFieldsJson = value.updatedFieldsJson
            }

    }

    companion object {
        private val LOG = Log.getLog(UpdatePaymentMetaWorker::class.java)

        const val uniqueId = "UpdatePaymentMetaWorkerUniqueId"
    }
}
