/*
 * Reports to analytics that the job started, and, if pushes are enabled and the callback URL
 * parses as an "open" event, also reports that sending the open URL began, stamped in whole
 * seconds. It then suspends until the DataManager is ready, runs deleteMessagesInFolder with the
 * callback URL and awaits the outcome. A Success becomes a success result with a success event. A
 * Failure becomes a failure result with an error event that carries the exception message, so this
 * worker never asks WorkManager to retry.
 */
package ru.pelraro.util.push

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import java.util.concurrent.TimeUnit
import javax.inject.Provider
import ru.pelraro.analytics.MailAppAnalytics
import ru.pelraro.config.ConfigurationRepository
import ru.pelraro.logic.content.DataManager
import ru.pelraro.logic.content.impl.DataManagerChecker
import ru.pelraro.march.internal.work.CustomWorkerParameters
import ru.pelraro.march.internal.work.WorkerParametersExtension
import ru.pelraro.util.PushAnalyticUrlData
import ru.pelraro.util.log.Level
import ru.pelraro.util.log.Log
import ru.pelraro.util.log.LogConfig
import ru.pelraro.utils.SafetyDependenciesProvider

@LogConfig(logTag = "SendPongWorker", logLevel = Level.D)
class SendPongWorker @AssistedInject constructor(
    @Assisted context: Context,
    @Assisted workerParameters: WorkerParameters,
    private val dataManager: Provider<DataManager>,
    private val analytics: Provider<MailAppAnalytics>,
    private val configurationRepository: ConfigurationRepository,
    private val provider: SafetyDependenciesProvider
) : CoroutineWorker(context, workerParameters) {

    /**
     * Read once at construction from the input Data through Params, so every doWork call of this
     * instance uses the same URL.
     */
    private val callbackUrl = with(WorkerParametersExtension) { workerParameters.readParams(Params()) }.callbackUrl

    override suspend fun doWork(): ListenableWorker.Result {
        with(provider.getDependencySafely(analytics)) {
            workerStarted(this@SendPongWorker::class.java.simpleName)
            if (configurationRepository.configuration.isPushEnabled) {
                // A URL that does not parse yields null and only skips the open event; the
                // deletion below still runs.
                PushAnalyticUrlData.parse(callbackUrl)?.let { data ->
                    if (data.event == "open") {
                        val timestamp = getTimeStamp()
                        provider.getDependencySafely(analytics).sendingOpenUrlWorkStarted(
                            pushTokenHash = data.pushTokenHash,
                            campaignId = data.campaignId,
                            account = data.account,
                            timeStamp = timestamp,
                            savedUrlInDB = false
                        )
                    }
                }
            }
        }
        val dataManager = provider.getDependencySafely(dataManager)
        val checker = DataManagerChecker(dataManager)
        // Suspends until the DataManager reports ready, which the deletion call below relies on.
        checker.awaitReady()

        // await suspends until the command completes, and toResult maps its outcome into the
        // mailbox Result that the when below matches.
        val result = dataManager.deleteMessagesInFolder(callbackUrl).await().toResult()

        return when (result) {
            is ru.pelraro.mailbox.cmd.Result.Success -> {
                with(provider.getDependencySafely(analytics)) {
                    workerSuccess(this@SendPongWorker::class.java.simpleName)
                }
                ListenableWorker.Result.success()
            }
            is ru.pelraro.mailbox.cmd.Result.Failure -> {
                with(provider.getDependencySafely(analytics)) {
                    workerError(this@SendPongWorker::class.java.simpleName, result.exception?.localizedMessage)
                }
                ListenableWorker.Result.failure()
            }
        }
    }

    /**
     * Truncates milliseconds to whole seconds, e.g. 5999 ms becomes 5.
     */
    private fun getTimeStamp() =
        TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis())

    class Params : CustomWorkerParameters() {
        var callbackUrl by string()
    }

    companion object {
        private val LOG = Log.getLog(SendPongWorker::class)
    }
}
