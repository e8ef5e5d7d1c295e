/*
 * Backs the boolean storage with Android SharedPreferences. The preferences file is opened once,
 * at construction, in private mode, and is named by the app's package name plus a fixed suffix.
 */
package ru.pelraro.portal.app.adapter.notifications.settings

import android.content.Context

internal class NotificationSettingsStorageSharedPreferenceImpl(context: Context) : NotificationSettingsStorage {

    private val preferences = run {
        context.getSharedPreferences(getPreferencesName(context), getSharedPreferencesMode())
    }

    private fun getSharedPreferencesMode() = Context.MODE_PRIVATE
    private fun getPreferencesName(context: Context) = "${context.packageName}_preferences"

    override fun storeBoolean(key: String, enabled: Boolean) {
        // apply() writes to disk asynchronously and returns at once, while later in-process reads
        // already see the new value.
        preferences.edit().putBoolean(key, enabled).apply()
    }

    override fun loadBoolean(key: String, defaultValue: Boolean): Boolean =
        preferences.getBoolean(key, defaultValue)
}
