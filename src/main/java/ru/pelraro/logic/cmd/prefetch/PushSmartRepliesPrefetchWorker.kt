/*
 * Background worker that reloads account settings for a single account and reports start, success
 * or error to analytics. The account login is read from the worker's input data through Params.
 * The worker waits for the DataManager to be ready before loading, then maps the load result to a
 * WorkManager success or failure.
 */
package ru.pelraro.logic.cmd.prefetch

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
import ru.pelraro.march.internal.work.CustomWorkerParameters
import ru.pelraro.march.internal.work.WorkerParametersExtension
import ru.pelraro.util.log.Level
import ru.pelraro.util.log.Log
import ru.pelraro.util.log.LogConfig
import ru.pelraro.utils.SafetyDependenciesProvider

@LogConfig(logLevel = Level.D, logTag = "PushSmartRepliesPrefetchWorker")
@HiltWorker
class PushSmartRepliesPrefetchWorker @AssistedInject constructor(
        @Assisted context: Context,
        @Assisted workerParameters: WorkerParameters,
        private val dataManager: Provider<DataManager>,
        private val analytics: Provider<MailAppAnalytics>,
        private val provider: SafetyDependenciesProvider
) : CoroutineWorker(context, workerParameters) {
    /**
     * Read once at construction from the input parameters. The field name must match what
     * Params.toData wrote.
     */
    private val account = with(WorkerParametersExtension) { workerParameters.readParams(Params()) }.account

    override suspend fun doWork(): ListenableWorker.Result {
        provider.getDependencySafely(analytics).workerStarted(this::class.java.simpleName)

        // Blocks further work until DataManagerChecker reports the DataManager ready, so the
        // settings load does not run against an unready manager.
        val dataManager = provider.getDependencySafely(this.dataManager).apply { DataManagerChecker(this).awaitReady() }
        val result = dataManager.loadAccountSettings(account).await().toResult()
        return when (result) {
            is ru.pelraro.mailbox.cmd.Result.Success<*, *> -> {
                provider.getDependencySafely(analytics).workerSuccess(this.javaClass.simpleName)
                ListenableWorker.Result.success()
            }
            is ru.pelraro.mailbox.cmd.Result.Failure -> {
                // A failed load reports the exception's localized message, if there is one, and
                // returns failure. WorkManager does not retry after failure.
                provider.getDependencySafely(analytics).workerError(this.javaClass.simpleName, result.exception?.localizedMessage)
                ListenableWorker.Result.failure()
            }
        }
    }

    companion object {
        private val log = Log.getLog(PushSmartRepliesPrefetchWorker::class)
    }

    class Params : CustomWorkerParameters() {
        /**
         * Stored as a string entry in the work input data. PrefetchSmartReplyCmd sets it to the
         * login before enqueuing.
         */
        var account by string()
    }
}
