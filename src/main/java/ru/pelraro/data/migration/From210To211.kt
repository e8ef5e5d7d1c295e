/*
 * Changes no table. It rewrites one default shared preference so that a stored dark-theme source
 * of legacy becomes leeloo.
 */
package ru.pelraro.data.migration

import android.content.Context
import android.preference.PreferenceManager
import org.sqlite.database.sqlite.SQLiteDatabase

class From210To211(context: Context) : MigrationWithContext(context), Migration {

    companion object {
        private const val PREF_KEY_DARK_FROM = "key_pref_dark_theme_enabled_from"
        private const val THEME_DARK_FROM_LEELOO = "leeloo"
        private const val THEME_DARK_FROM_LEGACY = "legacy"
    }

    override fun migrate(database: SQLiteDatabase?) {
        val pref = PreferenceManager.getDefaultSharedPreferences(context).apply {
            // Only an exact legacy value is rewritten; a missing key or any other value leaves the
            // preference as it is, and apply() saves the change asynchronously.
            getString(PREF_KEY_DARK_FROM, null)?.takeIf { it == THEME_DARK_FROM_LEGACY }?.also {
                edit().putString(PREF_KEY_DARK_FROM, THEME_DARK_FROM_LEELOO).apply()
            }
        }
    }
}
