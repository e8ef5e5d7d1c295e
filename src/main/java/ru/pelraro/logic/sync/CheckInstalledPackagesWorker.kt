/*
 * WorkManager worker that runs the installed-package check in the background. doWork reports its
 * start to analytics and reads the package items from configuration. It waits for the data manager
 * to be ready, then issues the checkInstalledPackages command and suspends on its result. A
 * command Success becomes a WorkManager success and a Failure becomes a failure, and each outcome
 * is reported to analytics. Dependencies arrive as Providers and are resolved through
 * SafetyDependenciesProvider only when the work runs.
 */
package ru.pelraro.logic.sync

import android.content.Context
import androidx.hilt.work.HiltWorker
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import javax.inject.Provider
import ru.pelraro.analytics.MailAppAnalytics
import ru.pelraro.config.ConfigurationRepository
import ru.pelraro.logic.content.DataManager
import ru.pelraro.logic.content.impl.DataManagerChecker
import ru.pelraro.util.log.Level
import ru.pelraro.util.log.Log
import ru.pelraro.util.log.LogConfig
import ru.pelraro.utils.SafetyDependenciesProvider

@LogConfig(logLevel = Level.D, logTag = "CheckInstalledPackagesWorker")
@HiltWorker
internal class CheckInstalledPackagesWorker @AssistedInject constructor(
    @Assisted context: Context,
    @Assisted workerParameters: WorkerParameters,
    private val dataManager: Provider<DataManager>,
    private val configurationRepository: Provider<ConfigurationRepository>,
    private val analytics: Provider<MailAppAnalytics>,
    private val provider: SafetyDependenciesProvider
) : CoroutineWorker(context, workerParameters) {

    companion object {
        private val log = Log.getLog(CheckInstalledPackagesWorker::class)
    }

    override suspend fun doWork(): Result {
        val analytics = provider.getDependencySafely(this.analytics)
        val worker = javaClass.simpleName
        analytics.workerStarted(worker)
        val packages = provider.getDependencySafely(configurationRepository)
            .configuration.getPackageCheckerItems()
        val dataManager = provider.getDependencySafely(this.dataManager)
        val dataManagerChecker = DataManagerChecker(dataManager)
        // This wait must come before checkInstalledPackages so the command is issued only once the
        // data manager reports ready.
        dataManagerChecker.awaitReady()
        val command = dataManager.checkInstalledPackages(packages)
        // The command's Result type is separate from WorkManager's Result, which is why the
        // branches use fully qualified names. A failed command returns failure() rather than
        // retry(), so it is not rescheduled.
        return when (val res = command.await().toResult()) {
            is ru.pelraro.mailbox.cmd.Result.Success -> {
                provider.getDependencySafely(this.analytics).workerSuccess(worker)
                Result.success()
            }
            is ru.pelraro.mailbox.cmd.Result.Failure -> {
                provider.getDependencySafely(this.analytics).workerError(worker, res.error?.localizedMessage)
                Result.failure()
            }
        }
    }
}
