/*
 * When invoked, it passes the held activity and the "sound_settings" key to
 * SettingsNavigator.trackSettingsItemFrom.
 */
package ru.pelraro.ui.fragments.settings.navigation

import android.app.Activity

internal class SettingsNavigatorOpenSoundSettingsClosure(private val activity: Activity) : () -> Unit {

    override fun invoke() {
        SettingsNavigator.trackSettingsItemFrom(activity, "sound_settings")
    }

}
