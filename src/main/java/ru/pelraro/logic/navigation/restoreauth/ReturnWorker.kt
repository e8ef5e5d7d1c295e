/*
 * Runs as a WorkManager coroutine worker that SessionRestoreHelper schedules. It reads the
 * schedule timestamp from its input data and loads the ReturnParams saved in the params store.
 * When the restore-auth flow config is enabled, it shows a notification with the elapsed seconds
 * and those params. Analytics start and success events bracket the run. If no params are saved,
 * the work ends as a failure and no success event is sent.
 */
package ru.pelraro.logic.navigation.restoreauth

import android.content.Context
import androidx.hilt.work.HiltWorker
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import javax.inject.Provider
import ru.pelraro.analytics.MailAppAnalytics
import ru.pelraro.config.ConfigurationRepository
import ru.pelraro.march.internal.work.CustomWorkerParameters
import ru.pelraro.march.internal.work.WorkerParametersExtension
import ru.pelraro.util.log.Log
import ru.pelraro.util.push.NotificationHandler
import ru.pelraro.utils.Locator
import ru.pelraro.utils.SafetyDependenciesProvider

@HiltWorker
class ReturnWorker @AssistedInject constructor(
    @Assisted context: Context,
    @Assisted workerParameters: WorkerParameters,
    private val configurationRepository: Provider<ConfigurationRepository>,
    private val analytics: Provider<MailAppAnalytics>,
    private val provider: SafetyDependenciesProvider
) : CoroutineWorker(context, workerParameters) {

    companion object {
        private val log = Log.getLog(ReturnWorker::class)
    }

    class Params : CustomWorkerParameters() {
        private val timeScheduledMillisDelegate = long()

        var timeScheduledMillis by timeScheduledMillisDelegate
    }

    /**
     * Decoded once at construction from the input Data that Params.toData writes in
     * SessionRestoreHelper, so both sides must use the same Params class.
     */
    private val timeScheduledMillis = with(WorkerParametersExtension) { workerParameters.readParams(Params()) }.timeScheduledMillis

    override suspend fun doWork(): Result {
        provider.getDependencySafely(analytics).workerStarted(this::class.java.simpleName)

        val configuration = provider.getDependencySafely(configurationRepository).configuration
        val isNotificationNeeded = configuration.restoreAuthFlowConfig.isEnabled

        // Whole seconds between scheduling and now; integer division drops the remainder, so 90500
        // ms gives 90.
        val elapsedSeconds = (System.currentTimeMillis() - timeScheduledMillis) / 1000

        val paramsStore =
            Locator.locate(applicationContext, ReturnParamsStoreFactory::class.java).create()

        // This check comes before the config flag, so an empty store fails the work even when
        // notifications are disabled.
        val returnParams = paramsStore.getParams() ?: return Result.failure()

        if (isNotificationNeeded) {
            NotificationHandler.from(applicationContext)
                .showRestoreAuthFlowNotification(elapsedSeconds, returnParams)
        }

        provider.getDependencySafely(analytics).workerSuccess(this::class.java.simpleName)
        return Result.success()
    }
}
