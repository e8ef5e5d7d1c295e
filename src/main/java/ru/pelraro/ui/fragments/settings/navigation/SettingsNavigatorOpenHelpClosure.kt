/*
 * When invoked, it gets the analytics object for the held activity from MailAppDependencies and
 * calls its settingsHelpAction.
 */
package ru.pelraro.ui.fragments.settings.navigation

import android.app.Activity

import ru.pelraro.analytics.MailAppDependencies

internal class SettingsNavigatorOpenHelpClosure(private val activity: Activity) : () -> Unit {

    override fun invoke() {
        MailAppDependencies.analytics(activity).settingsHelpAction()
    }

}
