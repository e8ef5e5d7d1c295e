/*
 * Applies a change set of portal app notification settings, passed as JSON in the work input, to
 * the push server for each stored mailbox profile that has the httpOnlySeven feature. doWork
 * checks in order: blank input fails, a diff without changes succeeds, an unreadable local state
 * fails, and a local state equal to the last synced one succeeds with no network calls. Otherwise
 * it subscribes apps that are being enabled or whose tags changed, unsubscribes apps that are
 * being disabled, and only then stores the current local state as synced. createRequest builds the
 * unique, network-bound request that carries the diff.
 */
package ru.pelraro.util.push

import android.content.Context
import androidx.hilt.work.HiltWorker
import androidx.work.Worker
import androidx.work.WorkerParameters
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import ru.pelraro.MailApplication
import ru.pelraro.arbiter.RequestArbiter
import ru.pelraro.data.cmd.database.AsyncDbHandler
import ru.pelraro.data.cmd.database.GetMailboxProfilesCommand
import ru.pelraro.logic.content.MailFeature
import ru.pelraro.logic.content.impl.BaseMailboxContext
import ru.pelraro.logic.content.impl.InitializedDataManager
import ru.pelraro.march.internal.work.CustomWorkerParameters
import ru.pelraro.march.internal.work.WorkRequest
import ru.pelraro.march.internal.work.WorkerParametersExtension
import ru.pelraro.util.log.Log
import ru.pelraro.util.log.LogConfig
import ru.pelraro.util.push.apps.PusherApplication
import ru.pelraro.util.push.apps.state.diff.StateDiffResult
import ru.pelraro.util.push.component.PushComponent
import ru.pelraro.util.push.pusher.PusherTransport
import ru.pelraro.utils.Locator

@LogConfig(logTag = "SyncPortalAppNotificationsWorker")
@HiltWorker
class SyncPortalAppNotificationsWorker @AssistedInject constructor(
    @Assisted context: Context,
    @Assisted workerParameters: WorkerParameters
) : Worker(context, workerParameters) {

    /**
     * Read once when the worker is constructed, from the input Data through Params.
     */
    private val stateDiffStr = with(WorkerParametersExtension) { workerParameters.readParams(Params()) }.stateDiffStr

    private fun loadProfilesWithPushSupport(): Collection<String> {
        val requestArbiter = Locator.locate(applicationContext, RequestArbiter::class.java)
        val command = GetMailboxProfilesCommand(applicationContext)
        // getOrThrow throws when the command failed, and the cast or the items!! check can throw
        // as well; doWork catches all of these and returns failure.
        val response = command.execute(requestArbiter).getOrThrow() as AsyncDbHandler.CommonResponse
        // Keeps only profiles whose mailbox context has httpOnlySeven enabled, then returns their
        // logins.
        val profiles = response.items!!.filter { profile ->
            BaseMailboxContext(profile)
                .isFeatureEnabled(MailFeature.httpOnlySeven)
        }
        return profiles.map { it.login }
    }

    private fun subscribe(
        withAppsTypes: Collection<PusherApplication>,
        profiles: Collection<String>,
        activeLogin: String
    ): PusherTransport.Result =
        pusherTransport.registerPortalAppsForPushes(profiles, withAppsTypes, activeLogin)

    /**
     * Makes one call per app and profile pair, so 2 apps and 3 profiles give 6 calls; their return
     * values are discarded.
     */
    private fun unsubscribe(withAppsTypes: Collection<PusherApplication>, profiles: Collection<String>) {
        with(pusherTransport) {
            withAppsTypes.forEach { app ->
                profiles.forEach { profile ->
                    unsubscribeAppByDeviceId(
                        email = profile,
                        type = app.type
                    )
                }
            }
        }
    }

    override fun doWork(): Result {
        LOG.d("SyncPortalAppNotificationsWorker started")
        val dataManager = InitializedDataManager.createDataManager(applicationContext)
        val stateDiffStr = stateDiffStr
        if (stateDiffStr.isBlank()) {
            LOG.e("State is blank")
            return Result.failure()
        }
        LOG.i("Running SyncPortalAppNotificationsWorker with next stateDiff: $stateDiffStr")
        // Parsed outside the try block, so an exception here is not turned into a failure result
        // by the catch below.
        val stateDiff = StateDiffResult.fromJson(stateDiffStr)

        if (!stateDiff.hasAnyChanges()) {
            LOG.w("No changes found")
            return Result.success()
        }

        val mail = applicationContext as MailApplication
        val pusherTransport = mail.pushComponent.pusherTransport
        val currentState = pusherTransport.lastLocalPortalAppsState
        if (currentState == null) {
            LOG.e("Could not parse last state")
            return Result.failure()
        }

        // Equal states mean an earlier run already pushed this state, so the work ends without
        // contacting the server.
        if (pusherTransport.lastSyncedPortalAppsState == currentState) {
            LOG.w("Seems this state had already been synced earlier")
            return Result.success()
        }

        try {
            val profiles = loadProfilesWithPushSupport()
            if (profiles.isEmpty()) {
                LOG.w("Profiles are empty")
                return Result.success()
            }
            // lastSyncToken serves as the active login; without it the work is retried later
            // rather than failed.
            val activeLogin = dataManager.lastSyncToken
            if (activeLogin.isNullOrBlank()) {
                LOG.w("Active login is null or blank")
                return Result.retry()
            }
            // Apps with changed tags are registered again together with newly enabled ones. For
            // example, enabling [A] with changed tags on [B] registers [A, B] for all profiles in
            // one call.
            if ((stateDiff.needEnableNotifications + stateDiff.tagsChanged).isNotEmpty()) {
                LOG.i("Subscribing apps: ${stateDiff.needEnableNotifications.joinToString { it.type.name }}")
                val result = subscribe(
                    withAppsTypes = stateDiff.needEnableNotifications + stateDiff.tagsChanged,
                    profiles = profiles,
                    activeLogin = activeLogin
                )
                // Any non-OK result retries before unsubscribing or saving state, so the next run
                // repeats the whole diff.
                if (result !is PusherTransport.Result.OK) {
                    LOG.w("Error while enabling notifications")
                    LOG.w("Result is: $result")
                    return Result.retry()
                }
            }
            if (stateDiff.needDisableNotifications.isNotEmpty()) {
                LOG.i("Unsubscribing apps: ${stateDiff.needDisableNotifications.joinToString { it.type.name }}")
                unsubscribe(stateDiff.needDisableNotifications, profiles)
            }
            // Saved only after both steps ran, which is what lets the equality check above skip
            // later runs for this state.
            pusherTransport.saveSyncedPortalAppsState(currentState)
            LOG.i("Success, saving synced state: $currentState")
        } catch (e: Exception) {
            LOG.e("Work has failed", e)
            return Result.failure()
        }
        return Result.success()
    }

    /**
     * Locates PushComponent again on every access, so subscribe and unsubscribe each fetch the
     * transport anew.
     */
    private val pusherTransport: PusherTransport
        get() {
            val component = Locator.locate(applicationContext, PushComponent::class.java)
            return component.pusherTransport
        }

    class Params : CustomWorkerParameters() {
        var stateDiffStr by string()
    }

    companion object {
        private val LOG = Log.getLog(SyncPortalAppNotificationsWorker::class.java)

        @JvmStatic
        fun createRequest(
            stateDiffResult: StateDiffResult
        ): WorkRequest = with(WorkRequest) {
            // The hash of the serialized diff serves as the unique work name
            val hashValue = stateDiffResult.toJson().hashCode().toString()
            val dataParams = Params().apply {
                this.stateDiffStr = stateDiffResult.toJson()
            }
            // Identical diffs serialize to the same JSON and so get the same unique name, so
            // REPLACE swaps a pending request for the newer one instead of queuing both.
            WorkRequest.Builder(
                workerClass = SyncPortalAppNotificationsWorker::class.java,
                uniqueId = hashValue
            )
                .setInputData(dataParams.toData())
                .setConstraints(WorkRequest.Constraints.NETWORK)
                .setRule(WorkRequest.ExistingWorkRule.REPLACE)
                .build()
        }
    }
}
