/*
 * A Hilt-built WorkManager coroutine worker that backs up contacts only when the READ_CONTACTS
 * permission is granted and the backup is enabled. In that case it starts a contact update through
 * ContactDataManager and waits for it. It then maps the update's nested result onto the work
 * result. Analytics always gets a start event. Only runs that reach the update also get a success
 * or error event.
 */
package ru.pelraro.addressbook.backup

import android.content.Context
import androidx.hilt.work.HiltWorker
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import javax.inject.Provider
import ru.pelraro.analytics.MailAppAnalytics
import ru.pelraro.logic.content.ContactDataManager
import ru.pelraro.logic.content.Permission
import ru.pelraro.mailbox.cmd.Result
import ru.pelraro.march.internal.work.WorkScheduler
import ru.pelraro.util.log.Level
import ru.pelraro.util.log.Log
import ru.pelraro.util.log.LogConfig
import ru.pelraro.utils.Locator
import ru.pelraro.utils.SafetyDependenciesProvider

@LogConfig(logLevel = Level.D, logTag = "SystemContactsBackupWorker")
@HiltWorker
class SystemContactsBackupWorker @AssistedInject constructor(
    @Assisted context: Context,
    @Assisted workerParameters: WorkerParameters,
    private val contactDataManager: Provider<ContactDataManager>,
    private val analytics: Provider<MailAppAnalytics>,
    private val provider: SafetyDependenciesProvider
) : CoroutineWorker(context, workerParameters) {

    override suspend fun doWork(): ListenableWorker.Result {
        val analytics = provider.getDependencySafely(this.analytics)
        val workerName = javaClass.simpleName
        analytics.workerStarted(workerName)
        // A missing permission returns success rather than failure, so the run is not marked
        // failed and only the start event reaches analytics.
        if (!Permission.READ_CONTACTS.isGranted(applicationContext)) {
            log.d("No contact permission, will try later")
            return ListenableWorker.Result.success()
        }
        // A new backuper is built through the located factory on every run.
        val factory = Locator.locate(applicationContext, SystemContactsBackuperFactory::class.java)
        if (!factory.create().isBackupEnabled()) {
            // When backup is disabled, the unique work with this name is cancelled through
            // WorkScheduler, and the run still ends with success.
            Locator.locate(applicationContext, WorkScheduler::class.java)
                .cancelWork("SystemContactUploadWorkerUniqueId")
            log.d("No user permission for export, cancel worker")
            return ListenableWorker.Result.success()
        }
        val manager = provider.getDependencySafely(contactDataManager)
        // This suspends until the contact update finishes; its result decides the worker outcome.
        // No future means the data manager started no update, which counts as a failure. The
        // execution fails when the command threw; the update itself may still report Failure.
        val future = manager.updateContacts()
            ?: return ListenableWorker.Result.failure().also {
                provider.getDependencySafely(this.analytics).workerError(workerName, "no contacts update started")
            }
        val execution = future.await().toResult()
        // A failure at either level counts. The outer Result is the command's execution, and its
        // Success value is the update's own Result.
        val updateFailed = execution is ru.pelraro.mailbox.cmd.Result.Failure<*, *> ||
            (execution as ru.pelraro.mailbox.cmd.Result.Success<*, *>).value is ru.pelraro.mailbox.cmd.Result.Failure<*, *>
        return if (!updateFailed) {
            provider.getDependencySafely(this.analytics).workerSuccess(workerName)
            ListenableWorker.Result.success()
        } else {
            // A message is only taken from an outer Failure whose error is a Throwable. An inner
            // update Failure reports a null message.
            val error = (execution as? ru.pelraro.mailbox.cmd.Result.Failure<*, *>)?.error as? Throwable
            provider.getDependencySafely(this.analytics)
                .workerError(workerName, error?.localizedMessage)
            ListenableWorker.Result.failure()
        }
    }

    companion object {
        private val log = Log.getLog(SystemContactsBackupWorker::class.java)
    }
}
