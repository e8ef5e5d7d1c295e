/*
 * Helpers that toggle window flags and decor-view system UI flags for the status and navigation
 * bars. Each reports whether anything changed, so callers request layout and insets only in that
 * case. Every flag is read first and written only when it differs, which makes a repeated call
 * with the same arguments return false. setFullscreen combines the full-screen layout flag, the
 * status bar color and setAppearanceLightStatusBars.
 */
package com.vk.superapp.browser.internal.utils.statusbar

import android.os.Build
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.annotation.ColorInt
import androidx.annotation.RequiresApi

internal object WindowFlags {

    @RequiresApi(Build.VERSION_CODES.M)
    private fun View.setSystemUiFlag(flags: Int, isEnable: Boolean): Boolean {
        // Example: with flags 0b0010 enabled, current flags 0b0101 become 0b0111 and true is
        // returned; disabling 0b0100 instead gives 0b0001. Asking for a state that is already
        // present returns false without writing.
        val viewFlags = this.systemUiVisibility
        val requiredStatusFlag = if (isEnable) {
            viewFlags or flags
        } else {
            viewFlags and flags.inv()
        }
        if (this.systemUiVisibility != requiredStatusFlag) {
            this.systemUiVisibility = requiredStatusFlag
            return true
        }
        return false
    }

    @RequiresApi(Build.VERSION_CODES.M)
    fun setAppearanceLightNavigationBars(window: Window, isLight: Boolean): Boolean {
        var needToApplyInsets = false

        // A light bar means dark icons. The light flag only shows when the bar is not translucent
        // and the window draws its own bar backgrounds, so those two flags are fixed first.
        if (isLight) {
            if ((window.attributes.flags and WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION) != 0) {
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
                needToApplyInsets = true
            }
            if ((window.attributes.flags and WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS) == 0) {
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                needToApplyInsets = true
            }

            if (window.decorView.setSystemUiFlag(View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR, true)) {
                needToApplyInsets = true
            }
        } else {
            // Switching to dark only clears the light flag; translucency and
            // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS stay as they were.
            if (window.decorView.setSystemUiFlag(View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR, false)) {
                needToApplyInsets = true
            }
        }

        return needToApplyInsets
    }

    @RequiresApi(Build.VERSION_CODES.M)
    fun setAppearanceLightStatusBars(window: Window, isLight: Boolean): Boolean {
        var needToApplyInsets = false

        // Same steps as setAppearanceLightNavigationBars, applied to the status bar flags.
        if (isLight) {
            if ((window.attributes.flags and WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS) != 0) {
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                needToApplyInsets = true
            }
            if ((window.attributes.flags and WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS) == 0) {
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                needToApplyInsets = true
            }

            if (window.decorView.setSystemUiFlag(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, true)) {
                needToApplyInsets = true
            }
        } else {
            if (window.decorView.setSystemUiFlag(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, false)) {
                needToApplyInsets = true
            }
        }

        return needToApplyInsets
    }

    /**
     * Lays content out beneath the status bar via SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN and makes the window draw a
     * non-translucent status bar background in the given color. The navigation bar is not touched.
     */
    @RequiresApi(Build.VERSION_CODES.M)
    fun setFullscreen(window: Window, @ColorInt statusBarColor: Int, isLightStatusBar: Boolean): Boolean {
        var needToApplyInsets = false

        // Lay content out beneath the status bar
        if (window.decorView.setSystemUiFlag(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN, true)) {
            needToApplyInsets = true
        }
        // setStatusBarColor only takes effect without FLAG_TRANSLUCENT_STATUS and with
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS, so both flags are settled before the color is set.
        if ((window.attributes.flags and WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS) != 0) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            needToApplyInsets = true
        }
        if ((window.attributes.flags and WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS) == 0) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            needToApplyInsets = true
        }

        // Set common status bar color
        window.setStatusBarColor(statusBarColor)

        // Set status bar content  style
        if (WindowFlags.setAppearanceLightStatusBars(window, isLightStatusBar)) {
            needToApplyInsets = true
        }

        // A color change alone never makes the result true. When isLightStatusBar is true,
        // setAppearanceLightStatusBars repeats the translucency and background checks done above,
        // which by then find nothing left to change.
        return needToApplyInsets
    }
}
