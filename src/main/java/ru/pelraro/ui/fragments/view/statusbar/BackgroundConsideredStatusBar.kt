/*
 * Status bar setup that always supplies its constructor colour as an override, so
 * StatusBarConfigurator follows the override path and never reads isLightTheme.
 */
package ru.pelraro.ui.fragments.view.statusbar

import android.app.Activity
import android.graphics.Color
import androidx.annotation.ColorInt

class BackgroundConsideredStatusBar(@ColorInt private val backgroundColor: Int) : StatusBarConfiguration {

    @ColorInt
    override fun getStatusBarColor(activity: Activity) = Color.TRANSPARENT

    override fun isLightTheme() = true

    @ColorInt
    override fun getOverrideColor(activity: Activity): Int? = backgroundColor
}
