package ru.pelraro.logic.analytics

import android.content.Context
import androidx.core.app.NotificationManagerCompat
import androidx.preference.PreferenceManager

/**
 * Reports the notification settings to analytics at most once a day; the first report after
 * install is marked as the first usage.
 */
class NotificationAnalyticsManager(context: Context) {

    private val context = context.applicationContext
    private val preferences = PreferenceManager.getDefaultSharedPreferences(this.context)

    fun setFirstLaunch(firstLaunch: Boolean) {
        preferences.edit().putBoolean(KEY_FIRST_LAUNCH, firstLaunch).apply()
    }

    fun isReportDue(now: Long = System.currentTimeMillis()): Boolean =
        now - preferences.getLong(KEY_LAST_REPORT, 0L) >= DAY_MILLIS

    fun collectState(): NotificationsSettingsState {
        val manager = NotificationManagerCompat.from(context)
        val systemEnabled = manager.areNotificationsEnabled()
        val appEnabled = preferences.getBoolean(KEY_APP_ENABLED, true)
        return NotificationsSettingsState(
            enabledApp = appEnabled,
            enabledSystem = systemEnabled,
            enabledCommon = appEnabled && systemEnabled,
            firstUsage = preferences.getBoolean(KEY_FIRST_LAUNCH, false),
            soundEnabledFromSystem = systemEnabled,
            soundEnabledFromApp = preferences.getBoolean(KEY_SOUND, true).toString(),
            soundEnabled = systemEnabled && preferences.getBoolean(KEY_SOUND, true),
            enabledFilterSender = false,
            enabledFilterMessagesInFolders = false,
            enabledFilterSocial = false,
            enabledFilterNewsletter = false,
            mailAppNotificationEnabled = appEnabled,
        )
    }

    /** Sends the current state and remembers when it was sent. */
    fun report() {
        collectState().sendSettingsAnalytics(context)
        preferences.edit()
            .putLong(KEY_LAST_REPORT, System.currentTimeMillis())
            .putBoolean(KEY_FIRST_LAUNCH, false)
            .apply()
    }

    private companion object {
        const val KEY_FIRST_LAUNCH = "notification_analytics_first_launch"
        const val KEY_LAST_REPORT = "notification_analytics_last_report"
        const val KEY_APP_ENABLED = "prefs_key_notifications_enabled"
        const val KEY_SOUND = "prefs_key_notifications_sound"
        const val DAY_MILLIS = 24L * 60 * 60 * 1000
    }
}
