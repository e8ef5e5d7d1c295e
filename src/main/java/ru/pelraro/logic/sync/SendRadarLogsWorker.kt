/*
 * A WorkManager coroutine worker that waits for the data manager to become ready, starts a refresh
 * through it, and turns the refresh's command status into a WorkManager success or failure. It
 * reports the start, the success or the error to analytics. Each dependency is fetched lazily from
 * its provider through the safety provider. The nested command uploads stored radar events on the
 * command-group executor and reports OK whatever the upload does.
 */
package ru.pelraro.logic.sync

import android.content.Context
import androidx.hilt.work.HiltWorker
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import javax.inject.Provider
import ru.pelraro.analytics.MailAppAnalytics
import ru.pelraro.logic.content.DataManager
import ru.pelraro.logic.content.impl.DataManagerChecker
import ru.pelraro.mailbox.cmd.Command
import ru.pelraro.mailbox.cmd.CommandExecutor
import ru.pelraro.mailbox.cmd.CommandStatus
import ru.pelraro.mailbox.cmd.ExecutorSelector
import ru.pelraro.util.analytics.logger.radar.RadarEventStoreImpl
import ru.pelraro.util.analytics.logger.radar.UploadRadarEventsCmd
import ru.pelraro.util.log.Level
import ru.pelraro.util.log.Log
import ru.pelraro.util.log.LogConfig
import ru.pelraro.utils.SafetyDependenciesProvider

@LogConfig(logTag = "SendRadarLogsWorker", logLevel = Level.D)
@HiltWorker
class SendRadarLogsWorker @AssistedInject constructor(
    @Assisted context: Context,
    @Assisted workerParameters: WorkerParameters,
    private val dataManagerProvider: Provider<DataManager>,
    private val analyticsProvider: Provider<MailAppAnalytics>,
    private val safetyDependenciesProvider: SafetyDependenciesProvider
) : CoroutineWorker(context, workerParameters) {

    companion object {
        private val log = Log.getLog(SendRadarLogsWorker::class.java)
    }

    override suspend fun doWork(): ListenableWorker.Result {
        // Analytics is fetched and the start is reported before waiting on the data manager, so
        // the start is recorded even if readiness or the refresh never completes.
        val analytics = safetyDependenciesProvider.getDependencySafely(analyticsProvider)
        analytics.workerStarted(this::class.java.simpleName)

        val dataManager = safetyDependenciesProvider.getDependencySafely(dataManagerProvider)
        // Suspends until the data manager is ready, because the refresh is only started after this
        // returns.
        DataManagerChecker(dataManager).awaitReady()
        val commandStatus = dataManager.startRefresh().await()

        // The command status is converted to a result whose Success or Failure branch picks both
        // the analytics event and the WorkManager outcome. A failure's error may be null, in which
        // case a null message is reported.
        return when (val status = commandStatus.toResult()) {
            is ru.pelraro.mailbox.cmd.Result.Success -> {
                safetyDependenciesProvider.getDependencySafely(analyticsProvider).workerSuccess(javaClass.simpleName)
                ListenableWorker.Result.success()
            }
            is ru.pelraro.mailbox.cmd.Result.Failure -> {
                safetyDependenciesProvider.getDependencySafely(analyticsProvider).workerError(javaClass.simpleName, status.error?.localizedMessage)
                ListenableWorker.Result.failure()
            }
        }
    }

    class UploadRadarEventsJobCmd(private val context: Context) : Command<Void, CommandStatus<*>?>(null) {

        override fun onExecute(executorSelector: ExecutorSelector): CommandStatus<*>? {
            try {
                val dataSource = RadarEventStoreImpl.getInstance(context)
                // getOrThrow waits for the upload and rethrows its failure, which the catch below
                // logs instead of propagating.
                UploadRadarEventsCmd(context, dataSource).execute(executorSelector).getOrThrow()
            } catch (e: Throwable) {
                log.e("Unexpected error", e)
            }
            // OK is returned on both paths, so callers see the same status whether or not the
            // upload threw.
            return CommandStatus.OK<Any>()
        }

        override fun selectCodeExecutor(executorSelector: ExecutorSelector): CommandExecutor {
            return executorSelector.commandGroupExecutor
        }
    }
}
