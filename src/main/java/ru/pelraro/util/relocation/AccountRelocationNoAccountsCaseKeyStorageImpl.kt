/*
 * Saves and reads the relocation key in the app's default shared preferences under one fixed name.
 */
package ru.pelraro.util.relocation

import android.content.Context
import android.content.SharedPreferences
import androidx.preference.PreferenceManager

internal class AccountRelocationNoAccountsCaseKeyStorageImpl(
    context: Context
) : AccountRelocationNoAccountsCaseKeyStorage {

    private val preferences: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)

    override fun saveKey(key: String) {
        // apply updates the in-memory preferences at once and writes to disk in the background.
        preferences.edit().putString(RELOCATION_KEY_PREF_NAME, key).apply()
    }

    /**
     * Returns null when no key was ever saved.
     */
    override fun getKey(): String? = preferences.getString(RELOCATION_KEY_PREF_NAME, null)

    companion object {
        private const val RELOCATION_KEY_PREF_NAME = "account+relocation+key"
    }
}
