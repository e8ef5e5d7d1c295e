package ru.pelraro.util.push.pusher

import ru.pelraro.util.push.PusherApplicationType
import ru.pelraro.util.push.apps.PusherApplication
import ru.pelraro.util.push.apps.state.State

/**
 * The push server's subscriptions of portal apps: which apps of which accounts get pushes, and
 * the app state last sent to the server.
 */
interface PusherTransport {

    /**
     * The portal apps state kept on the device, or null when it can't be read.
     */
    val lastLocalPortalAppsState: State?

    /**
     * The state the server was last told about.
     */
    val lastSyncedPortalAppsState: State?

    fun saveSyncedPortalAppsState(state: State)

    fun registerPortalAppsForPushes(profiles: Collection<String>, apps: Collection<PusherApplication>, activeLogin: String): Result

    fun unsubscribeAppByDeviceId(email: String, type: PusherApplicationType)

    /**
     * Sends the local portal apps state to the server when it differs from the synced one.
     */
    fun syncPortalAppsIfNeeded()

    sealed class Result {
        object OK : Result()
        data class Error(val cause: Throwable?) : Result()
    }
}
