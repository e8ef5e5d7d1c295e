/*
 * When invoked, it passes the held activity and the "security" key to
 * SettingsNavigator.trackSettingsItemFrom.
 */
package ru.pelraro.ui.fragments.settings.navigation

import android.app.Activity

internal class SettingsNavigatorOpenSecuritySettingsClosure(private val activity: Activity) : () -> Unit {

    override fun invoke() {
        SettingsNavigator.trackSettingsItemFrom(activity, "security")
    }

}
