/*
 * Stores a per-login flag the same way as the mail-grouping storage, but under its own key prefix,
 * so both flags for one login can sit in the default shared preferences without clashing.
 */
package ru.pelraro.ui.fragments.settings.threads

import android.content.Context
import android.preference.PreferenceManager

class ThreadsLocalStorageImpl(context: Context) : ThreadsLocalStorage {
    private val preferences =
        PreferenceManager.getDefaultSharedPreferences(
            context,
        )

    override fun setEnabled(
        login: String,
        enabled: Boolean,
    ) {
        preferences.edit()
            .putBoolean(getPreferenceKey(login), enabled).apply()
    }

    /**
     * Example: login "a@b" maps to the key "prefs_key_threads_enabled_value_a@b".
     */
    override fun getPreferenceKey(login: String) = PREFS_KEY_THREADS_ENABLED_VALUE_PREFIX + login

    override fun isEnabled(login: String) = preferences.getBoolean(getPreferenceKey(login), false)

    companion object {
        private const val PREFS_KEY_THREADS_ENABLED_VALUE_PREFIX = "prefs_key_threads_enabled_value_"
    }
}
