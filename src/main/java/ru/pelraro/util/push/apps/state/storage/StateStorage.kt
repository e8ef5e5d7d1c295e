/*
 * Stores the last local State and the last server-synced State, and can clear both.
 */
package ru.pelraro.util.push.apps.state.storage

import ru.pelraro.util.push.apps.state.State

interface StateStorage {
    fun getLastLocalState(): State?
    fun getLastSyncedState(): State?
    fun saveCurrentLocalState(state: State)
    fun saveStateSyncedWithServer(state: State)
    fun clear()
}
