/*
 * Contract read by StatusBarConfigurator: a base colour, a light-theme flag and an optional
 * override colour.
 */
package ru.pelraro.ui.fragments.view.statusbar

import android.app.Activity
import androidx.annotation.ColorInt

interface StatusBarConfiguration {
    /**
     * Null by default, which sends the configurator to the flag-based path.
     */
    @ColorInt
    fun getOverrideColor(activity: Activity): Int? = null

    @ColorInt
    fun getStatusBarColor(activity: Activity): Int

    fun isLightTheme(): Boolean
}
