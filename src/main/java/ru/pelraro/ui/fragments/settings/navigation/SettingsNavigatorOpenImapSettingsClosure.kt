/*
 * Invoking it passes the activity and the "sent_messages_imap_setting_activity" key to
 * SettingsNavigator.trackSettingsItemFrom.
 */
package ru.pelraro.ui.fragments.settings.navigation

import android.app.Activity

internal class SettingsNavigatorOpenImapSettingsClosure(private val activity: Activity) : () -> Unit {

    override fun invoke() {
        SettingsNavigator.trackSettingsItemFrom(activity, "sent_messages_imap_setting_activity")
    }
}
