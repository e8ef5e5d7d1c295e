/*
 * Callback for theme switches and for new accent, secondary and tertiary color ints.
 */
package ru.pelraro.portal.app.adapter.theme

import androidx.annotation.ColorInt

interface ThemeChangeListener {
    fun onThemeChanged(isThemeOn:Boolean)
    fun onColorsChanged(@ColorInt accent:Int, @ColorInt secondary:Int, @ColorInt tertiary:Int)
}
