/*
 * Runs one WorkManager job that asks DataManager to poll local pushes and reports the start and
 * the outcome to analytics. It takes no input. doWork waits for DataManager to be ready, starts
 * the poll and awaits its command result. It returns failure() for a Failure and success() for
 * anything else.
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
import ru.pelraro.mailbox.cmd.Result
import ru.pelraro.util.log.Level
import ru.pelraro.util.log.Log
import ru.pelraro.util.log.LogConfig
import ru.pelraro.utils.SafetyDependenciesProvider

@HiltWorker
@LogConfig(logLevel = Level.D, logTag = "PushFolderSyncWorker")
class PollLocalPushesWorker @AssistedInject constructor(
    @Assisted context: Context,
    @Assisted workerParameters: WorkerParameters,
    private val dataManager: Provider<DataManager>,
    private val analytics: Provider<MailAppAnalytics>,
    private val provider: SafetyDependenciesProvider
) : CoroutineWorker(context, workerParameters) {

    override suspend fun doWork(): ListenableWorker.Result {
        val workerName = this::class.java.simpleName
        provider.getDependencySafely(analytics).workerStarted(workerName)
        // The poll starts only after DataManagerChecker reports the manager ready, and the worker
        // suspends until the command finishes.
        val result = provider.getDependencySafely(dataManager)
            .apply { DataManagerChecker(this).awaitReady() }
            .pollLocalPushes()
            .await()
            .toResult()
        return if (result is ru.pelraro.mailbox.cmd.Result.Failure<*, *>) {
            // Only a Throwable error supplies a message; any other error type is reported to
            // analytics with null.
            provider.getDependencySafely(analytics).workerError(workerName, (result.error as? Throwable)?.localizedMessage)
            ListenableWorker.Result.failure()
        } else {
            provider.getDependencySafely(analytics).workerSuccess(workerName)
            ListenableWorker.Result.success()
        }
    }

    companion object {
        private val log: Log = Log.getLog(PushFolderSyncWorker::class)
    }
}
