package ru.pelraro.ui.utils

import android.content.Context

/**
 * Dark theme checks for views: whether the dark theme is chosen for the app, and whether the context
 * at hand is in night mode.
 */
object DarkThemeUtils {

    /** The app's dark theme setting resolved against the system mode. */
    @JvmStatic
    fun isDarkThemeEnabled(context: Context): Boolean =
        ru.pelraro.util.DarkThemeUtils.isDarkThemeActive(context)

    @JvmStatic
    fun isDarkThemeActive(context: Context): Boolean = isDarkThemeEnabled(context)

    /** Whether the context's own configuration is in night mode. */
    @JvmStatic
    fun isDarkTheme(context: Context): Boolean =
        ru.pelraro.util.DarkThemeUtils.isContextDarkThemeActive(context)
}
