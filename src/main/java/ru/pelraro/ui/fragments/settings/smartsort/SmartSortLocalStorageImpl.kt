/*
 * Keeps both meta thread flags in the app's default SharedPreferences. Each key is a prefix
 * specific to the type followed by the login, so accounts and types never share a value.
 */
package ru.pelraro.ui.fragments.settings.smartsort

import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager

class SmartSortLocalStorageImpl(context: Context) : SmartSortLocalStorage {

    private val preferences: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)

    override fun saveShowInFolders(type: MetaThreadType, login: String, value: Boolean) {
        // apply() writes to disk in the background, but a read made straight after it already sees
        // the new value.
        preferences.edit().putBoolean(showInFoldersKey(type, login), value).apply()
    }

    override fun saveEnabled(type: MetaThreadType, login: String, enabled: Boolean) {
        preferences.edit().putBoolean(enabledKey(type, login), enabled).apply()
    }

    private fun enabledKey(type: MetaThreadType, login: String): String = type.isEnabledKeyPrefix() + login

    private fun showInFoldersKey(type: MetaThreadType, login: String): String = type.isShowInFoldersKeyPrefix() + login


    /**
     * A key that was never set reads as false, so a new login starts with every type disabled and
     * not limited to folders.
     */
    override fun isEnabled(type: MetaThreadType, login: String): Boolean {
        return preferences.getBoolean(enabledKey(type, login), false)
    }

    override fun isShowInFolders(type: MetaThreadType, login: String): Boolean {
        return preferences.getBoolean(showInFoldersKey(type, login), false)
    }


    companion object {
        /**
         * A fixed key that holds no type and is shared across the whole meta thread feature for
         * one login.
         */
        @Deprecated("Keep this logic for merging with old meta threads flow")
        @JvmStatic
        fun legacyEnabledKey(login: String): String = "prefs_key_meta_threads_enabled_value_$login"

        /**
         * Builds the same key as enabledKey for TO_MYSELF, and it is exposed statically for
         * callers that have no instance.
         */
        @Deprecated("Keep this logic for merging with old meta threads flow")
        @JvmStatic
        fun toMyselfEnabledKey(login: String): String = "${MetaThreadType.TO_MYSELF.isEnabledKeyPrefix()}$login"
    }

}
