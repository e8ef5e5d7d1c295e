/*
 * Stores prefetch data in private SharedPreferences under one key per app, built from a prefix and
 * the app id.
 */
package ru.pelraro.portal.kit.prefetch

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit

internal class PrefetchAppsStorageImpl(context: Context) : PrefetchAppsStorage {

    private val preferences: SharedPreferences =
        context.getSharedPreferences(STORAGE_NAME, Context.MODE_PRIVATE)

    /**
     * core-ktx edit applies asynchronously by default, but the in-memory value is updated at once,
     * so a read right after sees it.
     */
    override fun markPrefetched(appId: String) {
        preferences.edit { putBoolean("$WAS_PREFETCHED_KEY_$appId", true) }
    }

    /**
     * Records the current wall-clock time, which AppPrefetcherImpl compares against its time-out.
     */
    override fun saveLastOpenedTime(appId: String) {
        val currentTimeMillis = System.currentTimeMillis()
        preferences.edit { putLong("$LAST_OPENED_TIME_KEY_$appId", currentTimeMillis) }
    }

    override fun getLastOpenedTime(appId: String): Long {
        // Returns 0 when no time was ever saved, which callers treat as no record.
        return preferences.getLong("$LAST_OPENED_TIME_KEY_$appId", 0)
    }

    override fun wasPrefetched(appId: String): Boolean {
        return preferences.getBoolean("$WAS_PREFETCHED_KEY_$appId", false)
    }

    private companion object {

        private const val STORAGE_NAME = "portal_prefetch_apps_time"
        private const val LAST_OPENED_TIME_KEY_ = "last_opened_time_key_"
        private const val WAS_PREFETCHED_KEY_ = "was_prefetch_key_"
    }
}
