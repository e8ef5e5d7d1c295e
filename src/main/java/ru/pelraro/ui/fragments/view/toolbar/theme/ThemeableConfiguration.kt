/*
 * Supplies the theme-dependent icon tints and the search drawable. setThemeOn switches which
 * values the getters report.
 */
package ru.pelraro.ui.fragments.view.toolbar.theme

import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes

interface ThemeableConfiguration {

    @get:ColorInt
    val spinnerIconColor: Int

    @get:ColorInt
    val searchIconColor: Int

    @get:DrawableRes
    val searchIconRes: Int

    fun setThemeOn(isThemeOn: Boolean)
}
