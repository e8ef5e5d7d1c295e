/*
 * Implements the long-value storage contract over one private SharedPreferences file, which every
 * instance of this class opens by the same name.
 */
package ru.pelraro.appmetricstracker.internal.session.storage

import android.content.Context
import android.content.SharedPreferences

internal class PrefsPersistentStorage(context: Context) : PersistentStorage {

    companion object {
        private const val PERSISTENT_PREFS_NAME = "app_metric_tracker_prefs"
    }

    private val preferences: SharedPreferences =
        context.getSharedPreferences(PERSISTENT_PREFS_NAME, Context.MODE_PRIVATE)

    override fun getLong(key: String, defValue: Long): Long =
        preferences.getLong(key, defValue)

    override fun putLong(key: String, value: Long): PersistentStorage {
        // apply writes to disk in the background, but getLong sees the new value at once.
        preferences.edit().putLong(key, value).apply()
        // Returning this lets callers chain several puts.
        return this
    }
}
