/*
 * Picks the loader screen's background color and SVG icon for a web app. Values sent with the app
 * come first, and otherwise both methods use the same two-step lookup of predefined theme entries
 * keyed by the app id, returning null when nothing matches.
 */
package com.vk.superapp.browser.internal.utils

import android.graphics.Color
import androidx.annotation.ColorInt
import com.vk.superapp.api.dto.app.WebApiApplication

internal object WebAppsUiLoaderUtils {

    @ColorInt
    fun getBackgroundColor(app: WebApiApplication): Int? {
        return when {
            // The order is the splash-screen color string, then backgroundLoaderColor, then the
            // theme table. Color.parseColor throws IllegalArgumentException on an unrecognized
            // string.
            !app.splashScreen?.backgroundColor.isNullOrBlank() -> Color.parseColor(app.splashScreen?.backgroundColor)
            app.backgroundLoaderColor != null -> app.backgroundLoaderColor
            else -> {
                // Fall back to the predefined entry matching the app id
                val id = app.id
                // The found Tint is only checked for null. Both a Tint and a ThemeKey matching the
                // id must exist before a color is returned.
                val tint = Tint.values().find { ThemeResources.getTintValue(it) == id }
                if (tint != null) {
                    val key = ThemeKey.values().find { ThemeResources.getTint(it) == id }
                    if (key != null) {
                        ThemeResources.getColor(key)
                    } else {
                        null
                    }
                } else {
                    null
                }
            }
        }
    }

    fun getLoaderSvgIcon(app: WebApiApplication): String? {
        return when {
            // Unlike the isNullOrBlank check above, isNullOrEmpty passes a whitespace-only
            // loaderIcon through unchanged.
            app.loaderIcon.isNullOrEmpty() -> {
                val id = app.id
                val tint = Tint.values().find { ThemeResources.getTintValue(it) == id }
                if(tint != null) {
                    val key = ThemeKey.values().find { ThemeResources.getTint(it) == id }
                    if(key != null) {
                        ThemeResources.getIcon(key)
                    } else {
                        null
                    }
                } else {
                    null
                }
            }
            else -> app.loaderIcon
        }
    }
}
