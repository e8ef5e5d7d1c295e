/*
 * Passes the held activity and the key "folders" to SettingsNavigator.trackSettingsItemFrom each
 * time it is invoked.
 */
package ru.pelraro.ui.fragments.settings.navigation

import android.app.Activity

internal class SettingsNavigatorOpenFoldersSettingsClosure(private val activity: Activity) : () -> Unit {

    override fun invoke() {
        SettingsNavigator.trackSettingsItemFrom(activity, "folders")
    }

}
