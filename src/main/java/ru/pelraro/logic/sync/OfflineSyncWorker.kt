/*
 * Runs one WorkManager job that hands a bundle stored in the worker's input parameters to
 * DataManager and reports the outcome to analytics. Hilt builds the worker, passing the context
 * and parameters as assisted arguments and supplying DataManager and analytics through providers
 * resolved via SafetyDependenciesProvider. The bundle is read once, when the worker is built.
 * doWork then waits for DataManager to be ready, sends the bundle, awaits the command result and
 * maps it to a WorkManager result.
 */
package ru.pelraro.logic.sync

import android.content.Context
import android.os.Bundle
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
import ru.pelraro.march.internal.work.CustomWorkerParameters
import ru.pelraro.march.internal.work.WorkerParametersExtension
import ru.pelraro.util.log.Level
import ru.pelraro.util.log.Log
import ru.pelraro.util.log.LogConfig
import ru.pelraro.utils.SafetyDependenciesProvider
import ru.pelraro.utils.serialization.SerializableBundle

@HiltWorker
@LogConfig(logLevel = Level.D, logTag = "OfflineSyncWorker")
class OfflineSyncWorker @AssistedInject constructor(
    @Assisted context: Context,
    @Assisted workerParameters: WorkerParameters,
    private val dataManager: Provider<DataManager>,
    private val analytics: Provider<MailAppAnalytics>,
    private val provider: SafetyDependenciesProvider
) : CoroutineWorker(context, workerParameters) {

    /**
     * Any command result other than Failure counts as success. A failure is reported once and
     * returned as failure(), so WorkManager does not retry it.
     */
    override suspend fun doWork(): ListenableWorker.Result {
        val workerName = this::class.java.simpleName
        provider.getDependencySafely(analytics).workerStarted(workerName)
        // Waits until DataManagerChecker reports the manager ready before sending, then suspends
        // until the send command completes.
        val result = provider.getDependencySafely(dataManager)
            .apply { DataManagerChecker(this).awaitReady() }
            .sendBundle(bundle)
            .await()
            .toResult()
        return if (result is ru.pelraro.mailbox.cmd.Result.Failure<*, *>) {
            // A message is passed only when the error is a Throwable; any other error type gives
            // null.
            provider.getDependencySafely(analytics).workerError(workerName, (result.error as? Throwable)?.localizedMessage)
            ListenableWorker.Result.failure()
        } else {
            provider.getDependencySafely(analytics).workerSuccess(workerName)
            ListenableWorker.Result.success()
        }
    }

    /**
     * This is read while the worker is being built, so the input parameters must carry extra, or
     * the !! throws before doWork runs.
     */
    private val bundle: Bundle =
        with(WorkerParametersExtension) { workerParameters.readParams(Params()) }.extra!!.value()

    class Params : CustomWorkerParameters() {
        var extra: SerializableBundle? by serializable()
    }

    companion object {
        private val log: Log = Log.getLog(OfflineSyncWorker::class)
    }
}
