/*
 * Supplies the current theme, always a newly built DefaultTheme.
 */
package ru.pelraro.ui.theme

import android.content.Context
import ru.pelraro.portal.kit.theme.DefaultTheme
import ru.pelraro.portal.kit.theme.ThemeBean

/**
 * Provides the default [ThemeBean].
 */
class DefaultThemeProvider(context: Context) {

    fun getCurrentTheme(): ThemeBean {
        // Builds a fresh instance on every call.
        return DefaultTheme()
    }
}
