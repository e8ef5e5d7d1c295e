/*
 * Runs as a WorkManager coroutine worker that takes an Intent stored in its input data, has the
 * data manager run a command for it, and turns the command's result into a work result. Start,
 * success and error are reported to analytics. The nested command launches a background service
 * and blocks until the starter's callback fires or 30 seconds pass. Params carries the Intent from
 * the enqueued work into the worker's constructor.
 */
package ru.pelraro.util.background

import android.content.Context
import android.content.Intent
import androidx.hilt.work.HiltWorker
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import javax.inject.Provider
import ru.pelraro.analytics.MailAppAnalytics
import ru.pelraro.android_utils.SdkUtils
import ru.pelraro.logic.content.DataManager
import ru.pelraro.logic.content.impl.DataManagerChecker
import ru.pelraro.mailbox.cmd.Command
import ru.pelraro.mailbox.cmd.CommandExecutor
import ru.pelraro.mailbox.cmd.CommandStatus
import ru.pelraro.mailbox.cmd.ExecutorSelector
import ru.pelraro.mailbox.cmd.Result as CommandResult
import ru.pelraro.march.internal.work.CustomWorkerParameters
import ru.pelraro.march.internal.work.WorkerParametersExtension
import ru.pelraro.util.log.Level
import ru.pelraro.util.log.Log
import ru.pelraro.util.log.LogConfig
import ru.pelraro.utils.SafetyDependenciesProvider
import ru.pelraro.utils.serialization.SerializableIntent

@HiltWorker
@LogConfig(logLevel = Level.D, logTag = "StartServiceWorker")
class StartServiceWorker @AssistedInject constructor(
    @Assisted context: Context,
    @Assisted workerParameters: WorkerParameters,
    private val dataManager: Provider<DataManager>,
    private val analytics: Provider<MailAppAnalytics>,
    private val provider: SafetyDependenciesProvider
) : CoroutineWorker(context, workerParameters) {

    /**
     * This is read once, at construction: readParams fills a fresh Params from the input, and the
     * non-null assertion throws there if no intent was stored.
     */
    private val startIntent: Intent =
        with(WorkerParametersExtension) { workerParameters.readParams(Params()) }.intent!!.value()

    override suspend fun doWork(): Result {
        provider.getDependencySafely(analytics).workerStarted(javaClass.simpleName)
        val manager = provider.getDependencySafely(dataManager)
        DataManagerChecker(manager).awaitReady()

        // A Failure result ends the work with failure rather than retry, so WorkManager does not
        // rerun it.
        return when (val status = manager.sendIntentCommand(startIntent).await().toResult()) {
            is CommandResult.Success -> {
                provider.getDependencySafely(analytics).workerSuccess(javaClass.simpleName)
                Result.success()
            }

            is CommandResult.Failure -> {
                provider.getDependencySafely(analytics).workerError(javaClass.simpleName, status.error?.localizedMessage)
                Result.failure()
            }
        }
    }

    class StartServiceCommand(
        private val mContext: Context,
        params: Intent?
    ) : Command<Intent, CommandStatus<*>>(params) {

        /**
         * Each command instance gets one count, which the starter's callback removes, so a second
         * execute on the same instance would not wait.
         */
        private val latch = CountDownLatch(1)

        override fun onExecute(executorSelector: ExecutorSelector): CommandStatus<*> {
            val sdkUtils = SdkUtils.getInstance()
            // The flag is true only below API level 26, so sdkInt 25 gives true and 26 gives
            // false.
            BackgroundServiceStarter(sdkUtils.sdkInt < android.os.Build.VERSION_CODES.O).launch(mContext, params) { latch.countDown() }
            awaitLatch()
            // The boolean from await is ignored, so OK is returned whether the callback fired or
            // the 30 seconds ran out.
            return CommandStatus.OK<Any>()
        }

        // Waits up to 30 seconds for the starter to report that the service was launched
        private fun awaitLatch() {
            try {
                latch.await(30, TimeUnit.SECONDS)
            } catch (e: InterruptedException) {
                // An interrupt is only logged, and onExecute still reports OK.
                log.e("Background service works long time", e)
            }

        }

        override fun selectCodeExecutor(executorSelector: ExecutorSelector): CommandExecutor {
            return executorSelector.commandGroupExecutor
        }
    }

    class Params : CustomWorkerParameters() {
        var intent: SerializableIntent? by serializable()
    }

    companion object {
        private val log = Log.getLog(BackgroundServiceStarter::class.java)
    }
}
