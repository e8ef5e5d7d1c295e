/*
 * Non-light status bar setup with its own resource colour; since isLightTheme is false, the
 * configurator also passes the device dark-theme state along with it.
 */
package ru.pelraro.ui.fragments.view.statusbar

import android.app.Activity
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import com.fly.app.mail.R

object SlideStackStatusBar : StatusBarConfiguration {

    @ColorInt
    override fun getStatusBarColor(activity: Activity): Int =
        ContextCompat.getColor(activity, R.color.slide_stack_leeloo_status_bar_marshmallow)

    override fun isLightTheme() = false
}
