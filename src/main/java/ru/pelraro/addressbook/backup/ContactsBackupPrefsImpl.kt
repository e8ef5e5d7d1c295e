/*
 * Keeps the contact export switch and the last backup period in the app's default
 * SharedPreferences.
 */
package ru.pelraro.addressbook.backup

import android.content.Context
import android.preference.PreferenceManager

private const val preferenceKey = "key_pref_contact_export"

class ContactsBackupPrefsImpl(context: Context) : ContactsBackupPrefs {
    private val preferences = PreferenceManager.getDefaultSharedPreferences(context)

    /**
     * Export reads as disabled until a value has been stored.
     */
    override fun isContactExportEnabled(): Boolean {
        return preferences.getBoolean(preferenceKey, false)
    }

    override fun setContactExportEnabled(value: Boolean) {
        preferences.edit().putBoolean(preferenceKey, value).apply()
    }

    /**
     * apply() updates the in-memory preferences at once and writes them to disk in the background.
     */
    override fun setLastBackupPeriod(value: Int) {
        preferences.edit().putInt(LAST_BACKUP_PERIOD_KEY, value).apply()
    }

    /**
     * Returns -1 when no period has been stored yet.
     */
    override fun getLastBackupPeriod(): Int {
        return preferences.getInt(LAST_BACKUP_PERIOD_KEY, -1)
    }

    companion object {
        private const val LAST_BACKUP_PERIOD_KEY = "SystemContactsBackupManager_lastBackupPeriod_key"
    }
}
