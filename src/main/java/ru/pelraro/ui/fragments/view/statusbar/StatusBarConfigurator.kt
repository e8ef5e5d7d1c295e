/*
 * Applies a StatusBarConfiguration to an activity by picking one of three StatusBarUtils calls,
 * decided first by the override colour and then by the light-theme flag.
 */
package ru.pelraro.ui.fragments.view.statusbar

import android.app.Activity
import kotlin.jvm.JvmStatic
import ru.pelraro.ui.utils.DarkThemeUtils
import ru.pelraro.ui.utils.StatusBarUtils

object StatusBarConfigurator {

    @JvmStatic
    fun applyConfiguration(activity: Activity, configuration: StatusBarConfiguration) {
        // The override is checked first; when it is present, isLightTheme is never consulted.
        val overrideColor = configuration.getOverrideColor(activity)
        if (overrideColor != null) {
            // For BackgroundConsideredStatusBar(c), this becomes statusBarColor = c with
            // toolbarBackgroundColor = transparent.
            StatusBarUtils.applyStatusBarColor(
                activity,
                statusBarColor = overrideColor,
                toolbarBackgroundColor = configuration.getStatusBarColor(activity)
            )
        } else {
            // Light setups, such as DefaultStatusBar, get only the colour.
            if (configuration.isLightTheme()) {
                StatusBarUtils.applyStatusBarColor(activity, configuration.getStatusBarColor(activity))
            } else {
                // Setups that are not light, such as SlideStackStatusBar, also pass whether the
                // activity is currently in dark theme.
                StatusBarUtils.applyStatusBarColorOrLightness(
                    activity,
                    configuration.getStatusBarColor(activity),
                    DarkThemeUtils.isDarkTheme(activity)
                )
            }
        }
    }

    @JvmStatic
    fun applyDefault(activity: Activity) {
        applyConfiguration(activity, DefaultStatusBar)
    }
}
