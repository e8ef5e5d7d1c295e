/*
 * Lets an activity recreate itself when the effective dark-theme state differs from the one
 * captured when this handler was built. Both the snapshot and the config's
 * recreate-on-theme-change flag are read once, at construction.
 */
package ru.pelraro.util

import android.app.Activity
import ru.pelraro.util.DarkThemeUtils.Companion.isDarkThemeActive

class DarkThemeStateHandler(private val activity: Activity) {

    private val initialNightMode = isDarkThemeActive(activity)

    private val darkThemeAvailable = DarkThemeUtils(activity).getDarkThemeConfig().isRecreateOnThemeChangeEnabled()

    fun recreateIfModeChanged() {
        if (darkThemeAvailable && isNightModeChanged()) {
            activity.recreate()
        }
    }

    private fun isNightModeChanged(): Boolean =
            isDarkThemeActive(activity) != initialNightMode
}
