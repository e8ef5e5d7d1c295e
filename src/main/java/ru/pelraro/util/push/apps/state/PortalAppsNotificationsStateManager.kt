/*
 * Contract for reading current, last local and last synced notification states and triggering
 * their sync.
 */
package ru.pelraro.util.push.apps.state

interface PortalAppsNotificationsStateManager {

    val currentState: State

    val lastLocalState: State?
    fun getLastSyncedState(): State?

    fun saveSyncedState(state: State)

    fun syncAppsForced()

    fun syncAppsIfNeeded()

}
