package ru.pelraro.util.push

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
import ru.pelraro.utils.SafetyDependenciesProvider

/**
 * Runs PushTokenCheckCommand (through DataManager.flushOutbox) once the data manager is ready.
 */
@HiltWorker
class PushTokenCheckWorker @AssistedInject constructor(
    @Assisted context: Context,
    @Assisted params: WorkerParameters,
    private val dataManager: Provider<DataManager>,
    private val analytics: Provider<MailAppAnalytics>,
    private val provider: SafetyDependenciesProvider
) : CoroutineWorker(context, params) {

    override suspend fun doWork(): ListenableWorker.Result {
        val name = javaClass.simpleName
        provider.getDependencySafely(analytics).workerStarted(name)
        val manager = provider.getDependencySafely(dataManager)
        DataManagerChecker(manager).awaitReady()
        return when (val status = manager.flushOutbox().await().toResult()) {
            is ru.pelraro.mailbox.cmd.Result.Success -> {
                provider.getDependencySafely(analytics).workerSuccess(name)
                ListenableWorker.Result.success()
            }
            is ru.pelraro.mailbox.cmd.Result.Failure -> {
                provider.getDependencySafely(analytics).workerError(name, status.error?.localizedMessage)
                ListenableWorker.Result.failure()
            }
        }
    }
}
