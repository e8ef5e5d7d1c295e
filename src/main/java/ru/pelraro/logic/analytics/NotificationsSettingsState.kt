package ru.pelraro.logic.analytics

import android.content.Context

import ru.pelraro.analytics.MailAppDependencies

/**
 * Snapshot of app, system and per-filter notification switches for analytics; soundEnabledFromApp
 * is a string rather than a flag.
 */
data class NotificationsSettingsState(
        val enabledApp: Boolean,
        val enabledSystem: Boolean,
        val enabledCommon: Boolean,
        val firstUsage: Boolean,
        val soundEnabledFromSystem: Boolean,
        val soundEnabledFromApp: String,
        val soundEnabled: Boolean,
        val enabledFilterSender: Boolean,
        val enabledFilterMessagesInFolders: Boolean,
        val enabledFilterSocial: Boolean,
        val enabledFilterNewsletter: Boolean,
        val mailAppNotificationEnabled: Boolean
) {
    fun sendSettingsAnalytics(context: Context) {
        // Arguments are positional in this order; reordering the fields here sends values under
        // the wrong analytics keys.
        MailAppDependencies.analytics(context).sendNotificationSettingAnalytics(
                enabledApp,
                enabledSystem,
                enabledCommon,
                firstUsage,
                soundEnabledFromSystem,
                soundEnabledFromApp,
                soundEnabled,
                enabledFilterSender,
                enabledFilterMessagesInFolders,
                enabledFilterSocial,
                enabledFilterNewsletter,
                mailAppNotificationEnabled
        )
    }
}
