/*
 * Runs follow-up work once the actual configuration has loaded. setUp stores the application
 * context and registers a listener with InitConfigurationRepoManager. When that listener fires,
 * work is posted to the main thread, where it schedules local push polling, runs an IMAP redirect
 * check if a redirect URL is configured, and requests the system distributor. The redirect check's
 * result goes to SoftSwitchResultObservable, which moves each returned email's profile to IMAP
 * transport.
 */
package ru.pelraro.setup

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import ru.pelraro.MailApplication
import ru.pelraro.arbiter.RequestArbiter
import ru.pelraro.config.ConfigurationRepository
import ru.pelraro.config.InitConfigurationRepoManager
import ru.pelraro.data.cmd.imap.CheckImapRedirectCommandGroup
import ru.pelraro.data.entities.MailboxProfile
import ru.pelraro.logic.cmd.ScheduleLocalPushPollingCmd
import ru.pelraro.logic.cmd.SwitchTransportCleanupCommand
import ru.pelraro.logic.content.DataManager
import ru.pelraro.logic.content.DistributorStore
import ru.pelraro.logic.content.impl.CommonDataManager
import ru.pelraro.mailbox.cmd.ExecutionResult
import ru.pelraro.mailbox.cmd.ExecutorSelector
import ru.pelraro.mailbox.cmd.ObservableFuture
import ru.pelraro.mailbox.cmd.Schedulers
import ru.pelraro.util.log.Log
import ru.pelraro.util.log.LogConfig
import ru.pelraro.utils.Locator

@LogConfig(logTag = "SetUpPostAllSetUpersActions")
class SetUpPostAllSetUpersActions : SetUp {

    /**
     * Assigned only in setUp; runPostSetupActions reads it later, and checkNotNull there throws if
     * setUp has not run.
     */
    private var context: Context? = null

    /**
     * Inside this lambda, this refers to the SetUpPostAllSetUpersActions instance, so the
     * companion can read its context when the posted work runs.
     */
    private val loadConfigListener = InitConfigurationRepoManager.LoadActualConfigurationListener {
        postRunActionsOnMainThread(this)
    }

    override fun setUp(app: MailApplication) {
        context = app.applicationContext
        Locator.from(context).locate(InitConfigurationRepoManager::class.java).addListener(loadConfigListener)
    }

    private companion object {
        @Deprecated("Deprecated logger")
        private val logger = Log.getLog(SetUpPostAllSetUpersActions::class.java)

        private fun postRunActionsOnMainThread(actions: SetUpPostAllSetUpersActions) {
            // Posting to the main looper runs the actions on the main thread, whichever thread
            // calls the configuration listener.
            Handler(Looper.getMainLooper()).post { runPostSetupActions(actions) }
        }

        private fun runPostSetupActions(actions: SetUpPostAllSetUpersActions) {
            val configuration = ConfigurationRepository.from(actions.context).configuration
            val manager = CommonDataManager.getInstance(actions.context)
            val executorSelector = Locator.locate(actions.context, RequestArbiter::class.java)

            //schedule polling service
            ScheduleLocalPushPollingCmd(actions.context, configuration).execute(executorSelector)

            // A null or empty redirect URL skips only the soft-switch check; polling and the
            // distributor request still happen.
            if (!TextUtils.isEmpty(configuration.imapRedirectUrl)) {
                //Soft switch service
                val imapRedirectCommandGroupObservable = CheckImapRedirectCommandGroup(actions.context,
                        manager, manager.listProfiles()).execute(executorSelector)
                // The observer receives the command group's done result on the main thread.
                imapRedirectCommandGroupObservable.observeDoneResult(Schedulers.mainThread(), SoftSwitchResultObservable(
                        checkNotNull(actions.context), manager, executorSelector))
            }

            Locator.from(actions.context).locate(DistributorStore::class.java).requestSystemDistributor()
        }
    }

    private class SoftSwitchResultObservable internal constructor(private val context: Context, private val dataManager: DataManager, private val executorSelector: ExecutorSelector) : ObservableFuture.ResultDoneObserver<Any> {

        /**
         * Acts only on a Success whose payload is a CheckImapRedirectCommandGroup.Result; failures
         * and other payloads are ignored.
         */
        override fun onResultDone(result: ExecutionResult<Any>) {
            if (result is ExecutionResult.Success<*>) {
                val data = result.result
                if (data is CheckImapRedirectCommandGroup.Result) {
                    val emails = data.data
                    for (email in emails) {
                        // The email equal to the data manager's lastSyncToken is treated as the
                        // current account and handled differently from the others.
                        if (dataManager.lastSyncToken == email) {
                            logger.i("Perform soft switch to IMAP for current account " + email)
                            switchCurrentAccountToImap(email)
                        } else {
                            logger.i("Perform soft switch to IMAP for " + email)
                            switchOtherAccountToImap(email, executorSelector)
                        }
                    }
                }
            }
        }

        /**
         * Switches the found profile's transport to IMAP, then runs a cleanup command for the
         * profile returned by switchTransport through the same executor selector.
         */
        private fun switchOtherAccountToImap(email: String, executorSelector: ExecutorSelector) {
            val account = dataManager.findProfileByLogin(email)
                    .switchTransport(MailboxProfile.TransportType.IMAP)
            val switchTransportCleanupCmd = SwitchTransportCleanupCommand(context, account)
            switchTransportCleanupCmd.execute(executorSelector)
        }

        /**
         * For the current account, the profile returned by switchTransport is removed from the
         * data manager instead of being cleaned up with a command.
         */
        private fun switchCurrentAccountToImap(email: String) {
            val account = dataManager.findProfileByLogin(email)
                    .switchTransport(MailboxProfile.TransportType.IMAP)
            dataManager.removeProfile(account)
        }
    }
}
