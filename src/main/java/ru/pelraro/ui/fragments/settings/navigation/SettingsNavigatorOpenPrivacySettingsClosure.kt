/*
 * When invoked, it passes the activity and the "prefs_key_appearance_personal_data_processing" key
 * to SettingsNavigator.trackSettingsItemFrom.
 */
package ru.pelraro.ui.fragments.settings.navigation

import android.app.Activity

internal class SettingsNavigatorOpenPrivacySettingsClosure(
    private val activity: Activity
) : () -> Unit {

    override fun invoke() {
        SettingsNavigator.trackSettingsItemFrom(activity, "prefs_key_appearance_personal_data_processing")
    }
}
