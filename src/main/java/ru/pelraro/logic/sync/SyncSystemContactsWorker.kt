/*
 * Runs a contact sync as a Hilt-injected coroutine WorkManager worker. A bundle of extras is read
 * from the work parameters when the worker is built. It is passed to the contact data manager's
 * sync, and the worker suspends until that sync finishes. The sync's command result then becomes
 * WorkManager success or failure, and analytics gets a start event plus a success or error event.
 * The Providers are resolved through the safety provider only inside doWork.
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
import ru.pelraro.logic.content.ContactDataManager
import ru.pelraro.march.internal.work.CustomWorkerParameters
import ru.pelraro.march.internal.work.WorkerParametersExtension
import ru.pelraro.util.log.Level
import ru.pelraro.util.log.Log
import ru.pelraro.util.log.LogConfig
import ru.pelraro.utils.SafetyDependenciesProvider
import ru.pelraro.utils.serialization.SerializableBundle

@HiltWorker
@LogConfig(logTag = "SyncSystemContactsWorker", logLevel = Level.D)
class SyncSystemContactsWorker
@AssistedInject constructor(
    @Assisted context: Context,
    @Assisted workerParameters: WorkerParameters,
    private val contactDataManager: Provider<ContactDataManager>,
    private val analytics: Provider<MailAppAnalytics>,
    private val provider: SafetyDependenciesProvider
) : CoroutineWorker(context, workerParameters) {

    companion object {
        private val log = Log.getLog(SyncSystemContactsWorker::class)
    }

    // Work requests for this worker must carry the extra parameter, because the non-null assertion
    // fails construction without it.
    private val extras: Bundle =
        with(WorkerParametersExtension) { workerParameters.readParams(Params()) }.extra!!.value()

    override suspend fun doWork(): ListenableWorker.Result {
        // The same tag keys all three analytics events, so the start event pairs with its success
        // or error.
        val tag = this::class.java.simpleName
        provider.getDependencySafely(analytics).workerStarted(tag)
        // await suspends until the sync command completes, and toResult turns its outcome into the
        // Success or Failure result matched below.
        val result = provider.getDependencySafely(contactDataManager).startSync(extras).await().toResult()
        return when (result) {
            is ru.pelraro.mailbox.cmd.Result.Success -> {
                provider.getDependencySafely(analytics).workerSuccess(tag)
                ListenableWorker.Result.success()
            }
            is ru.pelraro.mailbox.cmd.Result.Failure -> {
                // If the failure carries no error, a null message is reported.
                provider.getDependencySafely(analytics).workerError(tag, result.error?.localizedMessage)
                ListenableWorker.Result.failure()
            }
        }
    }

    // Declares the serializable extra that readParams fills for the extras field above.
    class Params : CustomWorkerParameters() {
        var extra by serializable<SerializableBundle>()
    }
}
