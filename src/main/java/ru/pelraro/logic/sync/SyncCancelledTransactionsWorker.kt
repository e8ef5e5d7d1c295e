/*
 * A WorkManager coroutine worker that waits for the data manager to become ready, starts a full
 * sync, and maps the sync's command status to a WorkManager success or failure. It reports the
 * start and the outcome to analytics. Each dependency is fetched lazily from its provider through
 * the safety provider. The nested command runs a cancel-all-transactions command on the
 * command-group executor and sorts its failures into two groups: some are logged and turned into a
 * null status, and the rest are rethrown.
 */
package ru.pelraro.logic.sync

import android.content.Context
import androidx.hilt.work.HiltWorker
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import java.util.concurrent.CancellationException
import java.util.concurrent.ExecutionException
import javax.inject.Provider
import ru.pelraro.analytics.MailAppAnalytics
import ru.pelraro.logic.cmd.CancelAllTransactionsCmd
import ru.pelraro.logic.content.DataManager
import ru.pelraro.logic.content.impl.DataManagerChecker
import ru.pelraro.mailbox.cmd.Command
import ru.pelraro.mailbox.cmd.CommandExecutor
import ru.pelraro.mailbox.cmd.CommandStatus
import ru.pelraro.mailbox.cmd.ExecutorSelector
import ru.pelraro.util.log.Level
import ru.pelraro.util.log.Log
import ru.pelraro.util.log.LogConfig
import ru.pelraro.utils.SafetyDependenciesProvider

@LogConfig(logTag = "SyncCancelledTransactionsWorker", logLevel = Level.D)
@HiltWorker
class SyncCancelledTransactionsWorker @AssistedInject constructor(
    @Assisted context: Context,
    @Assisted workerParameters: WorkerParameters,
    private val dataManagerProvider: Provider<DataManager>,
    private val analyticsProvider: Provider<MailAppAnalytics>,
    private val safetyDependenciesProvider: SafetyDependenciesProvider
) : CoroutineWorker(context, workerParameters) {

    companion object {
        private val log = Log.getLog(SyncCancelledTransactionsWorker::class.java)
    }

    override suspend fun doWork(): ListenableWorker.Result {
        val analytics = safetyDependenciesProvider.getDependencySafely(analyticsProvider)
        // The start is recorded before the readiness wait, so a run that hangs or throws later
        // still leaves a start event.
        analytics.workerStarted(this::class.java.simpleName)

        val dataManager = safetyDependenciesProvider.getDependencySafely(dataManagerProvider)
        DataManagerChecker(dataManager).awaitReady()
        // Only the full sync's command status decides the result. Nothing else done by this worker
        // affects success or failure.
        val commandStatus = dataManager.startFullSync().await()

        return when (val status = commandStatus.toResult()) {
            is ru.pelraro.mailbox.cmd.Result.Success -> {
                safetyDependenciesProvider.getDependencySafely(analyticsProvider).workerSuccess(javaClass.simpleName)
                ListenableWorker.Result.success()
            }
            is ru.pelraro.mailbox.cmd.Result.Failure -> {
                // The error may be null, so a null message can be sent to analytics.
                safetyDependenciesProvider.getDependencySafely(analyticsProvider).workerError(javaClass.simpleName, status.error?.localizedMessage)
                ListenableWorker.Result.failure()
            }
        }
    }

    class CancelAllTransactionsCommand(private val context: Context) : Command<Void, CommandStatus<*>?>(null) {

        override fun onExecute(executorSelector: ExecutorSelector): CommandStatus<*>? {
            try {
                // The cast turns the generic command result into a CommandStatus. A result of
                // another type throws ClassCastException, which falls to the last catch and is
                // rethrown.
                return CancelAllTransactionsCmd(context).execute(executorSelector).getOrThrow() as CommandStatus<*>
            } catch (e: InterruptedException) {
                // Interruption, execution and cancellation failures are only logged at debug level
                // and end in the null return below.
                log.d("error", e)
            } catch (e: ExecutionException) {
                log.d("error", e)
            } catch (e: CancellationException) {
                log.d("error", e)
            } catch (e: Throwable) {
                // Any other throwable is logged as an error and rethrown, so it reaches whoever
                // executed this command.
                log.e("Unexpected error", e)
                throw e
            }
            // Null is reached only after one of the three expected exceptions. A completed run
            // returns from inside the try.
            return null
        }

        override fun selectCodeExecutor(executorSelector: ExecutorSelector): CommandExecutor {
            // Runs on the executor selector's command-group executor, the same one the radar
            // upload command selects.
            return executorSelector.commandGroupExecutor
        }
    }
}
