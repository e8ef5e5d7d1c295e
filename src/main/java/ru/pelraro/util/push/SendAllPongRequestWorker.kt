/*
 * A background coroutine worker that reports its start to analytics and, when push analytics is
 * enabled, also reports an "open" event parsed from a URL passed in its input. It then waits for
 * the data manager to be ready, awaits its pending commands and maps that outcome to a success or
 * failure result, reporting each outcome to analytics. Input values are read from the worker
 * parameters into a Params holder. One of them chooses the job that doWork runs under. A nested
 * command runs a pong command group and turns any exception into an error status.
 */
package ru.pelraro.util.push

import android.content.Context
import androidx.hilt.work.HiltWorker
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import java.util.concurrent.TimeUnit
import javax.inject.Provider
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.withContext
import ru.pelraro.analytics.MailAppAnalytics
import ru.pelraro.config.ConfigurationRepository
import ru.pelraro.logic.cmd.SendPongCommandGroup
import ru.pelraro.logic.content.DataManager
import ru.pelraro.logic.content.impl.DataManagerChecker
import ru.pelraro.mailbox.cmd.Command
import ru.pelraro.mailbox.cmd.CommandExecutor
import ru.pelraro.mailbox.cmd.CommandStatus
import ru.pelraro.mailbox.cmd.ExecutorSelector
import ru.pelraro.march.internal.work.CustomWorkerParameters
import ru.pelraro.march.internal.work.WorkerParametersExtension
import ru.pelraro.util.PushAnalyticUrlData
import ru.pelraro.util.log.Level
import ru.pelraro.util.log.Log
import ru.pelraro.util.log.LogConfig
import ru.pelraro.utils.SafetyDependenciesProvider

@HiltWorker
@LogConfig(logTag = "SendAllPongRequestWorker", logLevel = Level.D)
internal class SendAllPongRequestWorker @AssistedInject constructor(
    @Assisted context: Context,
    @Assisted
    workerParameters: WorkerParameters,
    private val dataManager: Provider<DataManager>,
    private val analytics: Provider<MailAppAnalytics>,
    private val configurationRepository: Provider<ConfigurationRepository>,
    private val provider: SafetyDependenciesProvider
) : CoroutineWorker(context, workerParameters) {

    companion object {
        private val LOG = Log.getLog(SendAllPongRequestWorker::class)
        const val uniqueId = "SendAllPongRequestWorkerUniqueName"
    }

    /**
     * Each field reads the parameters into a fresh Params instance, so both values are fixed when
     * the worker is constructed.
     */
    private val urlTriggeredWorker = with(WorkerParametersExtension) { workerParameters.readParams(Params()) }.urlTriggeredWorker
    private val needUseSupervisorJob = with(WorkerParametersExtension) { workerParameters.readParams(Params()) }.needUseSupervisorJob

    /**
     * Passed to withContext in doWork, so the work runs as a child of this job. With a
     * SupervisorJob, one failing child coroutine does not cancel its siblings.
     */
    private val job: CompletableJob = if (needUseSupervisorJob) SupervisorJob() else Job()

    class SendPongRequestCommand(context: Context) : Command<Void?, CommandStatus<*>>(null) {

        private val context = context

        // The group's result is only checked by getOrThrow; any exception from executing or
        // unwrapping it becomes ERROR, and otherwise OK is returned.
        protected override fun onExecute(selector: ExecutorSelector): CommandStatus<*>? {
            try {
                SendPongCommandGroup(context).execute(selector).getOrThrow()
            } catch (ex: Exception) {
                return CommandStatus.ERROR<Any>()
            }
            return CommandStatus.OK<Any>()
        }

        // Routes this command to the selector's command-group executor.
        protected override fun selectCodeExecutor(selector: ExecutorSelector): CommandExecutor {
            return selector.commandGroupExecutor
        }
    }

    override suspend fun doWork(): Result {
        return withContext(job) {
            provider.getDependencySafely(analytics).workerStarted("SendAllPongRequestWorker", needUseSupervisorJob)
            val configuration = provider.getDependencySafely(configurationRepository).configuration
            // The open-url event is sent only when analytics is enabled, the URL parses to
            // non-null data and its event equals "open"; any other case skips it silently.
            if (configuration.isPushAnalyticsEnabled) {
                val urlData = PushAnalyticUrlData.parse(urlTriggeredWorker)
                if (urlData != null && urlData.event == "open") {
                    val timeStamp = timeStamp
                    provider.getDependencySafely(analytics).sendingOpenUrlWorkStarted(urlData.pushTokenHash, urlData.campaignId, urlData.account, timeStamp, true)
                }
            }
            val dataManager = provider.getDependencySafely(dataManager)
            val checker = DataManagerChecker(dataManager)
            // The data manager must be ready before its pending commands are read.
            checker.awaitReady()
            // Success returns Result.success(); Failure returns Result.failure() and passes the
            // error's localized message to analytics, which is null when the error is null.
            val result = dataManager.pendingCommands.await().toResult()
            when (result) {
                is ru.pelraro.mailbox.cmd.Result.Success -> {
                    provider.getDependencySafely(analytics).workerSuccess("SendAllPongRequestWorker", needUseSupervisorJob)
                    Result.success()
                }
                is ru.pelraro.mailbox.cmd.Result.Failure -> {
                    provider.getDependencySafely(analytics).workerError("SendAllPongRequestWorker", result.error?.localizedMessage, needUseSupervisorJob)
                    Result.failure()
                }
            }
        }
    }

    private val timeStamp: Long
        /**
         * Whole seconds since the epoch, truncated: 5999 ms becomes 5.
         */
        private get() = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis())

    /**
     * Property values are delegated to string() and boolean() from CustomWorkerParameters;
     * readParams fills a new instance from the worker's input.
     */
    class Params : CustomWorkerParameters() {
        var urlTriggeredWorker: String by string()
        var needUseSupervisorJob: Boolean by boolean()
    }
}
