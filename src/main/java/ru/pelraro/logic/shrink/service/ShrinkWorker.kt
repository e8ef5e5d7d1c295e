package ru.pelraro.logic.shrink.service

import android.content.Context
import androidx.hilt.work.HiltWorker
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import java.text.DateFormat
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
import ru.pelraro.utils.TimeProvider

@LogConfig(logTag = "ShrinkWorker", logLevel = Level.D)
@HiltWorker
class ShrinkWorker @AssistedInject constructor(
    @Assisted private val context: Context,
    @Assisted workerParameters: WorkerParameters,
    private val dataManagerProvider: Provider<DataManager>,
    private val analyticsProvider: Provider<MailAppAnalytics>,
    private val shrinkManagerProvider: Provider<ShrinkManager>,
    private val timeProvider: Provider<TimeProvider>,
    private val safetyDependenciesProvider: SafetyDependenciesProvider
) : CoroutineWorker(context, workerParameters) {

    /**
     * These values are read from the worker input data. needPeriodicRepeat turns on the expiry
     * check and the rescheduling.
     */
    class Params : CustomWorkerParameters() {
        var needPeriodicRepeat by boolean()
        var plannedStartTime: Long by long()
        /**
         * timeFlex is counted in minutes.
         */
        var timeFlex: Int by integer()
    }

    private val params: Params = with(WorkerParametersExtension) { workerParameters.readParams(Params()) }

    override suspend fun doWork(): ListenableWorker.Result {
        safetyDependenciesProvider.getDependencySafely(analyticsProvider).workerStarted(this::class.java.simpleName)
        val needPeriodicRepeat = params.needPeriodicRepeat
        val plannedStartTime = params.plannedStartTime
        val timeFlex = params.timeFlex
        logger.d("Is periodic = $needPeriodicRepeat")
        // Only periodic runs check the time window and reschedule themselves. A one-off run goes
        // straight to the shrink.
        if (needPeriodicRepeat) {
            logger.d("Planned start time: ${DateFormat.getInstance().format(plannedStartTime)}")

            // The run is skipped once the planned start plus the flex window (in minutes) has passed
            val time = safetyDependenciesProvider.getDependencySafely(timeProvider).currentTimeMillis
            // Example: with a planned start of 10:00 and a timeFlex of 15, any run after 10:15 is
            // dropped. The multiply is done in Long, so a large flex cannot overflow Int.
            if (time > plannedStartTime + timeFlex * 60_000L) {
                logger.d("ShrinkWorker not started, planned time expired")
                safetyDependenciesProvider.getDependencySafely(analyticsProvider).sendStartedMissedWorker()
                // A missed run returns failure without queuing a successor, so the periodic chain
                // stops at this point.
                return ListenableWorker.Result.failure()
            }

            // The next run is queued before the shrink itself. A failure or an exception in
            // cancelAllCommands therefore never breaks the periodic chain.
            safetyDependenciesProvider.getDependencySafely(shrinkManagerProvider).enqueueAt(plannedStartTime)
        }

        val dataManager = safetyDependenciesProvider.getDependencySafely(dataManagerProvider)
        // Commands are cancelled only after the data manager reports ready.
        DataManagerChecker(dataManager).awaitReady()
        return when (val result = dataManager.cancelAllCommands().await().toResult()) {
            is ru.pelraro.mailbox.cmd.Result.Success<*, *> -> {
                safetyDependenciesProvider.getDependencySafely(analyticsProvider).workerSuccess(this.javaClass.simpleName)
                ListenableWorker.Result.success()
            }

            is ru.pelraro.mailbox.cmd.Result.Failure<*, *> -> {
                // The error message may be null when the failure carries no exception.
                safetyDependenciesProvider.getDependencySafely(analyticsProvider)
                    .workerError(this.javaClass.simpleName, (result.error as? Throwable)?.localizedMessage)
                ListenableWorker.Result.failure()
            }
        }
    }

    companion object {
        private val logger = Log.getLog(ShrinkWorker::class)
    }
}
