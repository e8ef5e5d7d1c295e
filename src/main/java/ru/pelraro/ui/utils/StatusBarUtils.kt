/*
 * Sets the activity's status bar color and chooses light-bar or dark-bar icons to match it. Both
 * apply methods clear translucent status and enable drawing of system bar backgrounds first, so
 * the window actually paints the given color. When the bar is transparent, the icon choice comes
 * from a caller-supplied color or flag; otherwise it follows the bar color's luminance. Icon state
 * lives only in the decor view's system UI visibility bits, which each call reads and rewrites.
 */
package ru.pelraro.ui.utils

import android.app.Activity
import android.graphics.Color
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.view.WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.core.graphics.ColorUtils
import ru.pelraro.ui.R

object StatusBarUtils {

    /**
     * Does nothing for a null window; any other system UI visibility bits are kept.
     */
    @JvmStatic
    fun setLightStatusBar(window: Window?, isLight: Boolean) {
        window?.let {
            var flags = it.decorView.systemUiVisibility
            it.decorView.systemUiVisibility = if (isLight) {
                // isLight true clears SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, and false sets it.
                flags.clearFlag(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR)
            } else {
                flags.or(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR)
            }
        }
    }

    @JvmStatic
    @JvmOverloads
    fun applyStatusBarColor(activity: Activity, @ColorInt statusBarColor: Int, @ColorInt toolbarBackgroundColor: Int? = null) {
        val window = activity.window
        window.clearFlags(FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)

        var systemVisibility = activity.window.decorView.systemUiVisibility

        window.statusBarColor = statusBarColor
        // A transparent bar shows whatever lies beneath it, so the toolbar color, when given,
        // picks the icon style; the bar itself stays transparent.
        val resolvedStatusBarColor = resolveStatusBarColor(statusBarColor, toolbarBackgroundColor)
        updateStatusBarIcons(activity, resolvedStatusBarColor, systemVisibility)
    }

    @JvmStatic
    fun applyStatusBarColorOrLightness(activity: Activity, @ColorInt statusBarColor: Int, isStatusBarLight: Boolean) {
        var systemVisibility = activity.window.decorView.systemUiVisibility
        val window = activity.window
        window.clearFlags(FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)

        window.statusBarColor = statusBarColor
        // A transparent color has no meaningful luminance, so the caller's lightness flag decides
        // the icons instead.
        if (statusBarColor == Color.TRANSPARENT) {
            setLightStatusBar(activity.window, isStatusBarLight)
        } else {
            updateStatusBarIcons(activity, statusBarColor, systemVisibility)
        }
    }

    /**
     * The visibility value is read by the caller before any change, and only the light-status-bar
     * bit is replaced in it.
     */
    private fun updateStatusBarIcons(activity: Activity, resolvedStatusBarColor: Int, systemVisibility: Int) {
        // Bright status bar backgrounds get dark icons
        activity.window
                .decorView.systemUiVisibility = when (ColorUtils.calculateLuminance(resolvedStatusBarColor) > 0.4f) {
            // Luminance runs from 0 to 1: white (1.0) sets the flag for dark icons, black (0.0)
            // clears it for light icons.
            true -> systemVisibility.or(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR)
            else -> systemVisibility.clearFlag(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR)
        }

    }

    /**
     * Only the pairing of a transparent status bar with a non-null toolbar color swaps in the
     * toolbar color.
     */
    private fun resolveStatusBarColor(statusBarColor: Int, toolbarBackgroundColor: Int?): Int {
        return if (statusBarColor == Color.TRANSPARENT && toolbarBackgroundColor != null) {
            toolbarBackgroundColor
        } else {
            statusBarColor
        }
    }

    /**
     * Returns a color resource id, not a color value, so callers must resolve it through
     * resources.
     */
    @JvmStatic
    @ColorRes
    fun getDefaultStatusBarColor(): Int {
        return R.color.e
    }

    /**
     * Example: 0b1010 minus flag 0b0010 gives 0b1000, while 0b1000 stays unchanged because the bit
     * is already clear.
     */
    private fun Int.clearFlag(flag: Int): Int {
        return takeIf { this.and(flag) != 0 }?.xor(flag) ?: this
    }
}
