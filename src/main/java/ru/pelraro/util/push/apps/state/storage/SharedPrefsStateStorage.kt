/*
 * Persists two notification States as strings in the default shared preferences: the last local
 * state and the last state synced with the server. Each state has its own key. Reads decode the
 * stored string with State.convertFromString, and writes store the output of convertToString.
 * clear removes both entries together.
 */
package ru.pelraro.util.push.apps.state.storage

import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager
import ru.pelraro.util.log.LogConfig
import ru.pelraro.util.push.apps.state.State

@LogConfig(logTag = "SharedPrefsStateStorage")
internal class SharedPrefsStateStorage(context: Context): StateStorage {
    private val prefs: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)


    /**
     * When nothing has been saved yet, getString returns null and that null is passed on to
     * State.convertFromString.
     */
    override fun getLastLocalState(): State? {
        val json = prefs.getString(LOCAL_PREF_KEY, null)
        return State.convertFromString(json)
    }

    override fun getLastSyncedState(): State? {
        val json = prefs.getString(SYNCED_PREF_KEY, null)
        return State.convertFromString(json)
    }

    /**
     * apply() updates the in-memory preferences at once and writes to disk in the background, so
     * an immediate read sees the new value.
     */
    override fun saveCurrentLocalState(state: State) {
        val json = state.convertToString()
        prefs.edit().putString(LOCAL_PREF_KEY, json).apply()
    }

    override fun saveStateSyncedWithServer(state: State) {
        val json = state.convertToString()
        prefs.edit().putString(SYNCED_PREF_KEY, json).apply()
    }

    /**
     * Both keys are removed in a single edit, so the local and synced states are cleared together.
     */
    override fun clear() {
        prefs.edit().remove(LOCAL_PREF_KEY).remove(SYNCED_PREF_KEY).apply()
    }

    companion object {
        private const val LOCAL_PREF_KEY = "portal_notifications_local_state"
        private const val SYNCED_PREF_KEY = "portal_notifications_synced_state"
    }
}
