/*
 * Contract for loading a place's theme into a weakly referenced listener, and for querying the
 * current and per-account themes.
 */
package ru.pelraro.logic.design

import java.lang.ref.WeakReference

import ru.pelraro.portal.kit.theme.ThemeBean

interface ThemeManager {

    fun refreshTheme(place: Place, callback: WeakReference<ThemeLoaderListener>)

    fun requestTheme(place: Place, callback: WeakReference<ThemeLoaderListener>)

    fun getCurrentTheme(): ThemeBean?

    fun hasCustomTheme(): Boolean

    fun getThemeForAccount(login: String): String
}
