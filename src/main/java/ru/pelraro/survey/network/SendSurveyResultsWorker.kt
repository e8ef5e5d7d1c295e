/*
 * Background work that sends one survey's answers. The constructor reads the email, survey id and
 * answers JSON from the work input. doWork gets the data manager through the provider and waits
 * until it is ready. It then calls downloadAttach with those three values and awaits its future.
 * Success ends the work, and a failure is retried a limited number of times.
 */
package ru.pelraro.survey.network

import android.content.Context
import androidx.hilt.work.HiltWorker
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import javax.inject.Provider
import ru.pelraro.logic.content.DataManager
import ru.pelraro.logic.content.impl.DataManagerChecker
import ru.pelraro.march.internal.work.CustomWorkerParameters
import ru.pelraro.march.internal.work.WorkerParametersExtension
import ru.pelraro.util.log.Level
import ru.pelraro.util.log.LogConfig
import ru.pelraro.utils.SafetyDependenciesProvider

@LogConfig(logLevel = Level.D, logTag = "OfflineSyncWorker")
@HiltWorker
internal class SendSurveyResultsWorker @AssistedInject constructor(
    @Assisted context: Context,
    @Assisted workerParameters: WorkerParameters,
    private val dataManager: Provider<DataManager>,
    private val provider: SafetyDependenciesProvider,
) : CoroutineWorker(context, workerParameters) {

    /**
     * Each of these three values is set once in init from the input data, so they are fixed for
     * the life of the worker.
     */
    private val email: String
    private val surveyId: Long
    private val answersJson: String

    init {
        with(WorkerParametersExtension) {
            // readParams fills a fresh Params instance from the input data on every line, and each
            // line keeps only one property of it.
            email = workerParameters.readParams(Params()).email
            surveyId = workerParameters.readParams(Params()).surveyId
            answersJson = workerParameters.readParams(Params()).answersJson
        }
    }


    /**
     * The input keys are declared here as delegated string and long properties, so a caller and
     * this worker must fill and read the same Params type.
     */
    class Params : CustomWorkerParameters() {
        var email by string()
        var surveyId by long()
        var answersJson by string()
    }

    override suspend fun doWork(): Result {
        val dm = provider.getDependencySafely(dataManager)
        // This suspends until the data manager is ready, so downloadAttach never runs on a manager
        // that is not ready yet.
        DataManagerChecker(dm).awaitReady()

        val operation = dm.downloadAttach(email, surveyId, answersJson)
        val result = operation.asFuture().await().toResult()

        return if (result.isSuccess) {
            Result.success()
        } else {
            // runAttemptCount is 0 on the first run, so counts 0, 1 and 2 return retry and count 3
            // returns failure, which gives at most four runs.
            if (runAttemptCount < 3) Result.retry() else Result.failure()
        }
    }
}
