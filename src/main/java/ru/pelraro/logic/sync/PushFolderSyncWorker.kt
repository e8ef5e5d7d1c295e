/*
 * Runs a background sync of push-related folders once the data manager is ready, and reports the
 * start and the outcome to analytics. The set of folder and profile pairs arrives as serialized
 * worker input through Params and is read once when the worker is built. doWork hands that set to
 * the data manager and turns the awaited mailbox result into a WorkManager result. PushSyncCommand
 * is a command group that fans the same kind of entries out into one folder command each.
 * SyncEntry gives those pairs value equality so the set holds each pair once.
 */
package ru.pelraro.logic.sync

import android.content.Context
import androidx.hilt.work.HiltWorker
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import java.io.Serializable
import javax.inject.Provider
import ru.pelraro.analytics.MailAppAnalytics
import ru.pelraro.data.cmd.server.RequestInitiator
import ru.pelraro.logic.cmd.CallbackCommandGroup
import ru.pelraro.logic.cmd.LoadMailsParams
import ru.pelraro.logic.content.DataManager
import ru.pelraro.logic.content.MailboxContextUtil
import ru.pelraro.logic.content.impl.DataManagerChecker
import ru.pelraro.mailbox.cmd.CommandStatus
import ru.pelraro.mailbox.cmd.ExecutorSelector
import ru.pelraro.mailbox.cmd.Result
import ru.pelraro.march.internal.work.CustomWorkerParameters
import ru.pelraro.march.internal.work.WorkerParametersExtension
import ru.pelraro.serverapi.AuthorizedCommandImpl
import ru.pelraro.util.log.Level
import ru.pelraro.util.log.Log
import ru.pelraro.util.log.LogConfig
import ru.pelraro.utils.SafetyDependenciesProvider

@LogConfig(logTag = "PushFolderSyncWorker", logLevel = Level.D)
@HiltWorker
class PushFolderSyncWorker @AssistedInject constructor(
        @Assisted context: Context,
        @Assisted workerParameters: WorkerParameters,
        private val dataManager: Provider<DataManager>,
        private val analytics: Provider<MailAppAnalytics>,
        private val provider: SafetyDependenciesProvider
) : CoroutineWorker(context, workerParameters) {

    /**
     * Read at construction, so every doWork call on this instance syncs the same set of entries.
     */
    private val syncEntries = with(WorkerParametersExtension) { workerParameters.readParams(Params()) }.entries

    override suspend fun doWork(): ListenableWorker.Result {
        provider.getDependencySafely(analytics).workerStarted(javaClass.simpleName)
        val dataManager = provider.getDependencySafely(this.dataManager)
        val dataManagerChecker = DataManagerChecker(dataManager)
        // Scheduling waits on this check, so the sync is not queued while the data manager is
        // still not ready.
        dataManagerChecker.awaitReady()
        // Only whether the awaited result is Failure or Success decides the worker outcome below;
        // any payload is ignored.
        val result = dataManager.scheduleFolderSync(syncEntries).await().toResult()
        return provider.getDependencySafely(analytics).let { analyticsWrapper ->
            when(result) {
                is ru.pelraro.mailbox.cmd.Result.Failure<*, *> -> {
                    // The message is sent only when the error is a Throwable; any other error type
                    // is reported with a null message.
                    analyticsWrapper.workerError(javaClass.simpleName, (result.error as? Throwable)?.localizedMessage)
                    // failure() ends this work as failed and does not ask WorkManager to retry it.
                    ListenableWorker.Result.failure()
                }
                is ru.pelraro.mailbox.cmd.Result.Success<*, *> -> {
                    analyticsWrapper.workerSuccess(javaClass.simpleName)
                    ListenableWorker.Result.success()
                }
            }
        }
    }

    class Params : CustomWorkerParameters() {
        /**
         * Stored as a HashSet, so duplicate entries collapse through SyncEntry.equals and
         * hashCode.
         */
        var entries by serializable<HashSet<SyncEntry>>()
    }

    class PushSyncCommand(mContext: Context, entries: Set<SyncEntry>) : CallbackCommandGroup(), PushSyncExecutor {
        private val context: Context = mContext
        private val builder: SyncCommandBuilder = SyncCommandBuilder.from(mContext).withRequestInitiator(RequestInitiator.BACKGROUND)

        init {
            for (entry in entries) {
                // Each entry gets its own folder command, and this group is passed in as the
                // executor that the command later calls back through runSync.
                addCommand(SyncPushesFolderCommand(context, entry.folderId, entry.profileId, this))
            }
        }

        private fun dispatchStatus(
            callback: PushSyncExecutor.Callback,
            host: CallbackCommandGroup.Host?,
            impl: AuthorizedCommandImpl?,
            o: Any?
        ) {
            (o as? CommandStatus<*>)?.let {
                callback.onResult(it)
            }
        }

        /**
         * Once the base group has run, the result is set to OK whatever the child commands
         * returned.
         */
        override fun onExecute(selector: ExecutorSelector): Any? {
            super.onExecute(selector)
            result = CommandStatus.OK<Any>()
            return result
        }

        override fun runSync(
            params: LoadMailsParams<Long>,
            commandGroup: CallbackCommandGroup,
            callback: PushSyncExecutor.Callback
        ) {
            val syncCommand = builder.createSmartCommand(params)
            // The smart command runs under the login and folder state taken from the mailbox
            // context. Its output reaches the callback only when dispatchStatus finds a
            // CommandStatus. The host and impl arguments are not used there.
            commandGroup.addCommand(AuthorizedCommandImpl.wrap(
                    context,
                    MailboxContextUtil.getLogin(params.mailboxContext),
                    MailboxContextUtil.toFolderState(params.mailboxContext),
                    syncCommand
            )) { host, impl, o ->
                dispatchStatus(callback, host, impl, o)
            }
        }
    }

    class SyncEntry(val folderId: Long, val profileId: String) : Serializable {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            // An exact class match is required, so a subclass instance never equals a plain
            // SyncEntry.
            if (other == null || SyncEntry::class.java != other.javaClass) {
                return false
            }
            val syncEntry = other as SyncEntry
            if (folderId != syncEntry.folderId) {
                return false
            }
            return profileId == syncEntry.profileId
        }

        override fun hashCode(): Int {
            // The 64-bit id is folded into an int by xoring its high half into its low half. For
            // example, folderId 5 gives 5 xor 0 = 5, and the result is then 31 * 5 +
            // profileId.hashCode().
            var result: Int = (folderId xor (folderId ushr 32)).toInt()
            result = 31 * result + profileId.hashCode()
            return result
        }

        companion object {
            private const val serialVersionUID: Long = 5171899330725128724L
        }
    }

    companion object {
        private val LOG: Log = Log.getLog(PushFolderSyncWorker::class)
    }
}
