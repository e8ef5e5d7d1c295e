/*
 * Light status bar setup whose colour is read from a resource on each call;
 * StatusBarConfigurator.applyDefault applies it.
 */
package ru.pelraro.ui.fragments.view.statusbar

import android.app.Activity
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import com.fly.app.mail.R

object DefaultStatusBar : StatusBarConfiguration {

    @ColorInt
    override fun getStatusBarColor(activity: Activity): Int =
        ContextCompat.getColor(activity, R.color.leeloo_status_bar_marshmallow)

    override fun isLightTheme() = true
}
