/*
 * A Navigation that starts AppsChooserActivity from the held context through the createIntent
 * helper and then tracks the "portal_apps_chooser" settings item.
 */
package ru.pelraro.ui.fragments.settings.navigation

import android.content.Context

import ru.pelraro.march.internal.navigation.Navigation
import ru.pelraro.portal.kit.activity.AppsChooserActivity

class SettingsNavigatorOpenPortalAppsChooserClosure(private val context: Context) : Navigation {
    override fun navigate() {
        createIntent(context, AppsChooserActivity::class.java).run {
            context.startActivity(this)
        }
        // Tracking runs only after startActivity returns without throwing.
        SettingsNavigator.trackSettingsItemFrom(context, "portal_apps_chooser")
    }
}
