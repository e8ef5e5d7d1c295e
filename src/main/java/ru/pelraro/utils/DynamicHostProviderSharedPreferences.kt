/*
 * Keeps string values in a private SharedPreferences file named dynamic_hosts. The app version is
 * stored as a string and parsed to an Int when read.
 */
package ru.pelraro.utils

import android.content.Context
import android.content.SharedPreferences

class DynamicHostProviderSharedPreferences(context: Context) {

    companion object {
        private const val KEY_LINK_UPDATE = "android_link_update"
        private const val KEY_APP_VERSION = "android_app_version"
    }

    private val prefs: SharedPreferences = context.getSharedPreferences("dynamic_hosts", Context.MODE_PRIVATE)

    fun getLinkUpdate(): String? = prefs.getString(KEY_LINK_UPDATE, null)

    /**
     * Throws NumberFormatException if the stored string is not a whole number.
     */
    fun getAppVersion(): Int? = prefs.getString(KEY_APP_VERSION, null)?.toInt()

    /**
     * Returns an empty string, not null, for a missing key.
     */
    fun getValue(key: String): String? {
        return prefs.getString(key, "")
    }

    fun putValue(key: String, value: String) {
        prefs.edit().putString(key, value).apply()
    }
}
