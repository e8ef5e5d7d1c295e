package ru.pelraro.util.push.remote_exec

import android.content.Context
import android.content.Intent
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
import ru.pelraro.mailbox.cmd.Command
import ru.pelraro.mailbox.cmd.CommandExecutor
import ru.pelraro.mailbox.cmd.CommandStatus
import ru.pelraro.mailbox.cmd.ExecutorSelector
import ru.pelraro.march.internal.work.CustomWorkerParameters
import ru.pelraro.march.internal.work.WorkerParametersExtension
import ru.pelraro.utils.SafetyDependenciesProvider
import ru.pelraro.utils.serialization.SerializableIntent

/**
 * Runs the RemoteExecution that matches the action of the intent in its input data, through
 * DataManager.executeIntentCommand once the data manager is ready.
 */
@HiltWorker
class RemoteExecutionWorker @AssistedInject constructor(
    @Assisted context: Context,
    @Assisted workerParameters: WorkerParameters,
    private val dataManager: Provider<DataManager>,
    private val analytics: Provider<MailAppAnalytics>,
    private val provider: SafetyDependenciesProvider
) : CoroutineWorker(context, workerParameters) {

    private val intent: Intent? =
        with(WorkerParametersExtension) { workerParameters.readParams(Params()) }.intent?.value()

    override suspend fun doWork(): ListenableWorker.Result {
        val name = javaClass.simpleName
        provider.getDependencySafely(analytics).workerStarted(name)
        val startIntent = intent ?: return ListenableWorker.Result.failure()
        val manager = provider.getDependencySafely(dataManager)
        DataManagerChecker(manager).awaitReady()
        return when (val status = manager.executeIntentCommand(startIntent).await().toResult()) {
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

    /**
     * Looks the execution up by the intent's action; an unknown action does nothing.
     */
    class RemoteExecutionCommand(
        private val context: Context,
        intent: Intent
    ) : Command<Intent, CommandStatus<*>>(intent) {

        override fun onExecute(executorSelector: ExecutorSelector): CommandStatus<*> {
            RemoteExecution.getExecutionByAction(params.action)?.executeCommand(context, params)
            return CommandStatus.OK<Any>()
        }

        override fun selectCodeExecutor(executorSelector: ExecutorSelector): CommandExecutor {
            return executorSelector.getCommandGroupExecutor()
        }
    }

    class Params : CustomWorkerParameters() {
        @Suppress("DEPRECATION")
        var intent: SerializableIntent? by serializable()
    }
}
