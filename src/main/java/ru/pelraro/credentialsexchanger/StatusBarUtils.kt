/*
 * Paints an activity's status and navigation bars with the status_bar resource color and later
 * paints them back with the status bar color captured before the first repaint. The captured color
 * is kept in this singleton, so all activities share it; applyStatusBarColor must run before
 * restoreStatusBarColor, or restore does nothing.
 */
package ru.pelraro.credentialsexchanger

import android.app.Activity
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.annotation.ColorInt
import androidx.core.graphics.ColorUtils

/**
 * Синхронизация цвета статус бара и системной навигационной панели.
 */
internal object StatusBarUtils {

    private var savedStatusBarColor: Int = -1

    @JvmStatic
    fun applyStatusBarColor(activity: Activity) {
        // The color is captured only while the field is still -1, so repeated apply calls keep the
        // first color; restore does not reset it.
        if (savedStatusBarColor == -1) {
            savedStatusBarColor = activity.window.statusBarColor
        }
        val statusBarColor = activity.resources.getColor(R.color.status_bar)
        setWindowColors(activity.window, statusBarColor)
    }

    @JvmStatic
    fun restoreStatusBarColor(activity: Activity) {
        if (savedStatusBarColor != -1) {
            setWindowColors(activity.window, savedStatusBarColor)
        }
    }

    private fun setWindowColors(window: Window, @ColorInt color: Int) {
        // statusBarColor takes effect only when the window draws system bar backgrounds and the
        // status bar is not translucent.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = color
        window.navigationBarColor = color

        var flags = window.decorView.systemUiVisibility
        // Example: white has luminance 1.0, which is above 0.4, so the light-status-bar flag is
        // set and the icons turn dark.
        val luminance = ColorUtils.calculateLuminance(color)
        // Light background needs dark status bar icons
        flags = if (luminance > 0.4f) {
            flags or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        } else {
            withoutFlag(flags, View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR)
        }
        window.decorView.systemUiVisibility = flags
    }

    private fun withoutFlag(value: Int, flag: Int): Int {
        // The bit is cleared only when it is set: value 0x2010 with flag 0x2000 gives 0x0010.
        return if (value and flag != 0) value xor flag else value
    }
}
