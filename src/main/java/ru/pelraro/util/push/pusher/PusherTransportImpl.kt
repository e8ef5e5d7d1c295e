package ru.pelraro.util.push.pusher

import android.content.Context
import ru.pelraro.arbiter.RequestArbiter
import ru.pelraro.data.cmd.server.pusher.PortalAppsPushCommand
import ru.pelraro.network.NetworkCommand
import ru.pelraro.util.log.Log
import ru.pelraro.util.log.LogConfig
import ru.pelraro.util.push.PusherApplicationType
import ru.pelraro.util.push.apps.PusherApplication
import ru.pelraro.util.push.apps.state.PortalAppsNotificationsStateManager
import ru.pelraro.util.push.apps.state.PortalAppsNotificationsStateManagerImpl
import ru.pelraro.util.push.apps.state.State
import ru.pelraro.utils.Locator

/**
 * Keeps the portal apps state through PortalAppsNotificationsStateManager; the apps' pushes are
 * subscribed and unsubscribed at the push server through the mail API (PortalAppsPushCommand).
 */
@LogConfig(logTag = "PusherTransportImpl")
class PusherTransportImpl(private val context: Context) : PusherTransport {

    private val stateManager: PortalAppsNotificationsStateManager = PortalAppsNotificationsStateManagerImpl(context)

    override val lastLocalPortalAppsState: State?
        get() = stateManager.lastLocalState

    override val lastSyncedPortalAppsState: State?
        get() = stateManager.getLastSyncedState()

    override fun saveSyncedPortalAppsState(state: State) = stateManager.saveSyncedState(state)

    /**
     * Each profile subscribes the apps at the push server; the first failure is the result.
     */
    override fun registerPortalAppsForPushes(
        profiles: Collection<String>,
        apps: Collection<PusherApplication>,
        activeLogin: String
    ): PusherTransport.Result {
        for (profile in profiles) {
            val result = send(PortalAppsPushCommand.Params(context, profile, apps, true))
            if (!NetworkCommand.statusOK(result)) {
                return PusherTransport.Result.Error(IllegalStateException("Push server answered $result for $profile"))
            }
        }
        return PusherTransport.Result.OK
    }

    override fun unsubscribeAppByDeviceId(email: String, type: PusherApplicationType) {
        val result = send(PortalAppsPushCommand.Params(context, email, listOf(PusherApplication(type, emptySet())), false))
        if (!NetworkCommand.statusOK(result)) {
            LOG.w("Unsubscribing $type of $email failed: $result")
        }
    }

    /** Runs the push server's request on the caller's thread (a worker's). */
    private fun send(params: PortalAppsPushCommand.Params): Any? =
        PortalAppsPushCommand(context, params).execute(Locator.locate(context, RequestArbiter::class.java)).getOrThrow()

    override fun syncPortalAppsIfNeeded() = stateManager.syncAppsIfNeeded()

    companion object {
        private val LOG = Log.getLog(PusherTransportImpl::class.java)
    }
}
