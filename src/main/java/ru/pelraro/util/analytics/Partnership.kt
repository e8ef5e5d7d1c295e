/*
 * Keeps a partnership value in the default shared preferences and reports it to analytics once.
 * reportPartnership sends the stored value and then sets a flag, so later calls return early.
 * While no value is stored, nothing is sent and the flag stays unset. It also gives the whole days
 * since the app was first installed.
 */
package ru.pelraro.util.analytics

import android.content.Context
import android.content.pm.PackageManager
import android.preference.PreferenceManager

import java.util.concurrent.TimeUnit

import ru.pelraro.analytics.MailAppAnalytics

object Partnership {
    private const val KEY_PARTNERSHIP_VALUE = "partnership"
    private const val KEY_PARTNERSHIP_FIRST_LAUNCH = "partnership_first_launch"

    /**
     * True only after the report has been sent; false by default.
     */
    private fun isFirstLaunch(context: Context): Boolean {
        return PreferenceManager.getDefaultSharedPreferences(context)
            .getBoolean(KEY_PARTNERSHIP_FIRST_LAUNCH, false)
    }

    private fun markFirstLaunch(context: Context) {
        PreferenceManager.getDefaultSharedPreferences(context)
            .edit()
            .putBoolean(KEY_PARTNERSHIP_FIRST_LAUNCH, true)
            .apply()
    }

    fun getDaysSinceInstall(context: Context): Long {
        return try {
            val packageManager = context.packageManager
            val packageInfo = packageManager.getPackageInfo(context.packageName, 0)
            val firstInstallTime = packageInfo.firstInstallTime
            // Days are truncated: 47 hours gives 1. The app's own package not being found gives
            // -1.
            TimeUnit.MILLISECONDS.toDays(System.currentTimeMillis() - firstInstallTime)
        } catch (e: PackageManager.NameNotFoundException) {
            -1
        }
    }

    fun getPartnership(context: Context): String? {
        return PreferenceManager.getDefaultSharedPreferences(context)
            .getString(KEY_PARTNERSHIP_VALUE, null)
    }

    fun clearPartnership(context: Context) {
        // The preset partnership value is empty, so nothing gets stored
        val presetPartnership = ""
        if (presetPartnership.isNotEmpty()) {
            val preferences = PreferenceManager.getDefaultSharedPreferences(context)
            if (preferences.getString(KEY_PARTNERSHIP_VALUE, "").isNullOrEmpty()) {
                preferences.edit().putString(KEY_PARTNERSHIP_VALUE, presetPartnership).apply()
            }
        }
    }

    fun reportPartnership(context: Context, analytics: MailAppAnalytics) {
        if (isFirstLaunch(context)) return
        val partnership = getPartnership(context)
        // The flag is set only after a send, so a missing value lets a later call try again.
        if (partnership != null) {
            analytics.sendPartnershipFirstLaunch(partnership)
            markFirstLaunch(context)
        }
    }
}
