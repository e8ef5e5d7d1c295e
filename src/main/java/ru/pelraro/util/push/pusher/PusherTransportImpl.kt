package ru.pelraro.util.push.pusher

import android.content.Context
import ru.pelraro.util.log.Log
import ru.pelraro.util.log.LogConfig
import ru.pelraro.util.push.PusherApplicationType
import ru.pelraro.util.push.apps.PusherApplication
import ru.pelraro.util.push.apps.state.PortalAppsNotificationsStateManager
import ru.pelraro.util.push.apps.state.PortalAppsNotificationsStateManagerImpl
import ru.pelraro.util.push.apps.state.State

/**
 * Keeps the portal apps state through PortalAppsNotificationsStateManager. The push server's client
 * is not part of this build, so registering apps is refused and unsubscribing does nothing.
 */
@LogConfig(logTag = "PusherTransportImpl")
class PusherTransportImpl(context: Context) : PusherTransport {

    private val stateManager: PortalAppsNotificationsStateManager = PortalAppsNotificationsStateManagerImpl(context)

    override val lastLocalPortalAppsState: State?
        get() = stateManager.lastLocalState

    override val lastSyncedPortalAppsState: State?
        get() = stateManager.getLastSyncedState()

    override fun saveSyncedPortalAppsState(state: State) = stateManager.saveSyncedState(state)

    override fun registerPortalAppsForPushes(
        profiles: Collection<String>,
        apps: Collection<PusherApplication>,
        activeLogin: String
    ): PusherTransport.Result =
        PusherTransport.Result.Error(UnsupportedOperationException("No push server client in this build"))

    override fun unsubscribeAppByDeviceId(email: String, type: PusherApplicationType) {
        LOG.w("No push server client in this build, $type stays as it is")
    }

    override fun syncPortalAppsIfNeeded() = stateManager.syncAppsIfNeeded()

    companion object {
        private val LOG = Log.getLog(PusherTransportImpl::class.java)
    }
}
