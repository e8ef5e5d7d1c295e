/*
 * Stores one on/off flag per login in the app's default shared preferences, under a fixed prefix
 * plus the login; a login with nothing stored reads as false.
 */
package ru.pelraro.ui.fragments.settings.threads

import android.content.Context

import androidx.preference.PreferenceManager

private const val PREFS_KEY_MAIL_GROUPING_CHANGE_PREFIX = "mail_grouping_change_prefix_"

class MailGroupingChangeLocalStorage(context: Context) : ThreadsLocalStorage {
    private val preferences = PreferenceManager.getDefaultSharedPreferences(context)

    /**
     * apply() updates the in-memory preferences at once but writes to disk in the background, so a
     * read right after this call already sees the new value.
     */
    override fun setEnabled(login: String, isEnabled: Boolean) {
        preferences.edit().putBoolean(getPreferenceKey(login), isEnabled).apply()
    }

    override fun getPreferenceKey(login: String) = PREFS_KEY_MAIL_GROUPING_CHANGE_PREFIX + login

    override fun isEnabled(login: String) = preferences.getBoolean(getPreferenceKey(login), false)
}
