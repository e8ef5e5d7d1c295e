package ru.pelraro.ads.ui

import android.content.Context
import android.content.res.Configuration

/**
 * Whether the ad views are drawn on the dark theme.
 */
object DarkThemeUtils {

    @JvmStatic
    fun isDarkTheme(context: Context): Boolean =
        context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES

    @JvmStatic
    fun isDarkThemeEnabled(context: Context): Boolean = isDarkTheme(context)
}
