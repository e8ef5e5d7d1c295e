/*
 * Runs a background job that refreshes mailbox profiles and reports its start, success or failure
 * to analytics. Each dependency is taken through SafetyDependenciesProvider, and analytics is
 * fetched again at each reporting point. The job must wait for the data manager to be ready before
 * it refreshes. The command's own Result is then mapped onto WorkManager's Result.
 */
package ru.pelraro.util.analytics.storage

import android.content.Context
import androidx.hilt.work.HiltWorker
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import javax.inject.Provider
import ru.pelraro.analytics.MailAppAnalytics
import ru.pelraro.logic.content.DataManager
import ru.pelraro.logic.content.impl.DataManagerChecker
import ru.pelraro.util.log.Level
import ru.pelraro.util.log.Log
import ru.pelraro.util.log.LogConfig
import ru.pelraro.utils.SafetyDependenciesProvider

@LogConfig(logLevel = Level.D, logTag = "StorageAnalyticWorker")
@HiltWorker
class StorageAnalyticWorker @AssistedInject constructor(
    @Assisted context: Context, @Assisted workerParameters: WorkerParameters,
    private val dataManager: Provider<DataManager>,
    private val analytics: Provider<MailAppAnalytics>,
    private val provider: SafetyDependenciesProvider
) : CoroutineWorker(context, workerParameters) {

    override suspend fun doWork(): Result {
        val name = javaClass.simpleName
        provider.getDependencySafely(analytics).workerStarted(name)
        val manager = provider.getDependencySafely(dataManager)
        // Suspends until the manager is ready, so refreshProfiles is never issued against an
        // uninitialised manager.
        DataManagerChecker(manager).awaitReady()
        val statusCmd = manager.refreshProfiles().await()

        // Two Result types meet here: the fully qualified one comes from the mailbox command, and
        // the bare one is WorkManager's.
        return when (val status = statusCmd.toResult()) {
            is ru.pelraro.mailbox.cmd.Result.Success -> {
                provider.getDependencySafely(analytics).workerSuccess(name)
                Result.success()
            }

            is ru.pelraro.mailbox.cmd.Result.Failure -> {
                // The error may be null, in which case a null message is reported.
                provider.getDependencySafely(analytics)
                    .workerError(name, status.error?.localizedMessage)
                // The worker reports failure rather than retry, so WorkManager does not rerun it
                // for this attempt.
                Result.failure()
            }
        }
    }

    companion object {
        private val log = Log.getLog(StorageAnalyticWorker::class)
    }
}
