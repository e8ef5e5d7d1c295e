/*
 * Applies the stored configs to the hosting activity's window through WindowFlags. changeConfig
 * and changeStatusBarStyle first update permanentConfig and temporaryConfig. They change the
 * window only while the fragment is visible, then always notify the listener. reapplyConfig
 * replays the temporary config ahead of the permanent one, so a call made after the fragment
 * becomes visible, or made by the transparentStatusBarMode setter, brings the window up to date. A
 * layout and insets pass is requested only when WindowFlags reports a flag change.
 */
package com.vk.superapp.browser.internal.utils.statusbar

import android.annotation.TargetApi
import android.graphics.Color
import android.os.Build
import androidx.annotation.UiThread
import androidx.fragment.app.Fragment
import com.vk.core.apps.BuildInfo
import com.vk.core.util.ColorUtils
import com.vk.superapp.browser.internal.data.StatusNavBarConfig

// Window changes are made only while the fragment is visible and attached to an activity.
@TargetApi(Build.VERSION_CODES.M)
internal open class StatusNavBarControllerImplApi23(private val fragment: Fragment) : StatusNavBarControllerImpl() {

    override fun changeStatusBarColor(color: Int?) {
        if (!fragment.isVisible) return

        // Captured before any change so that a relayout of the fragment view is requested only
        // when this value actually flips.
        val fitsSystemWindowOld = fragment.view?.getFitsSystemWindows()

        if (transparentStatusBarMode) {
            if (!fragment.isVisible) return
            fragment.view?.setFitsSystemWindows(false)

            // Set status bar transparent and show content full screen (under status and navigation bar)
            val activity = fragment.activity
            val window = activity?.window
            if (window != null) {
                val isDarkerThanStatusBarColor = ColorUtils.isColorLight(Color.TRANSPARENT)
                if (WindowFlags.setFullscreen(window, Color.TRANSPARENT, isDarkerThanStatusBarColor)) {
                    window.decorView?.requestLayout()
                    window.decorView?.requestApplyInsets()
                }
            }
            fragment.view?.let {
                it.requestLayout()
                it.requestApplyInsets()
            }
        } else if (color != null) {
            fragment.view?.setFitsSystemWindows(true)
            // Set common status bar color
            fragment.activity?.window?.setStatusBarColor(color)
        }

        val fitsSystemWindowNew = fragment.view?.getFitsSystemWindows()
        if (fitsSystemWindowOld != fitsSystemWindowNew) {
            fragment.view?.requestLayout()
        }
    }

    override fun changeNavigationBarColor(color: Int) {
        if (!fragment.isVisible) return
        val activity = fragment.activity
        val window = activity?.window ?: return
        // Only the light-navigation-bar appearance follows the color here. The bar color itself is
        // not set, and neither config records the call, so reapplyConfig will not replay it.
        val isDarkerThanStatusBarColor = ColorUtils.isLight(color)

        val navBarChanged = WindowFlags.setAppearanceLightNavigationBars(window, isDarkerThanStatusBarColor)
        if (navBarChanged) {
            window.decorView?.requestLayout()
            window.decorView?.requestApplyInsets()
        }
    }

    @UiThread
    override fun changeConfig(config: StatusNavBarConfig, isPermanent: Boolean) {
        // A permanent config discards any temporary one. A temporary config leaves permanentConfig
        // in place so reapplyConfig can fall back to it later.
        if (isPermanent) {
            permanentConfig = config
            temporaryConfig = null
        } else {
            temporaryConfig = config
        }

        if (fragment.isVisible) {
            val activity = fragment.activity
            val window = activity?.window
            if (window != null) {
                var needToRequestApplyInsets = false
                // Only the "light" style counts as dark: it clears the light-status-bar flag so
                // the icons turn light. "dark" or any other string sets that flag.
                val isDarkStyle = (config.style == StatusNavBarController.STATUS_BAR_STYLE_LIGHT_ICONS)
                val statusBarChanged = WindowFlags.setAppearanceLightStatusBars(window, !isDarkStyle)

                // In transparent mode the status color is forced to transparent and
                // config.statusColor is ignored. Otherwise, a null statusColor keeps the current
                // color.
                if (transparentStatusBarMode) {
                    window.setStatusBarColor(Color.TRANSPARENT)
                } else {
                    config.statusColor?.let {
                        window.setStatusBarColor(it)
                    }
                }

                // A null navColor leaves the navigation bar untouched.
                if (config.navColor != null) {
                    val isDarkerThanNavBar = ColorUtils.isLight(config.navColor)
                    val navBarChanged = WindowFlags.setAppearanceLightNavigationBars(window, isDarkerThanNavBar)
                    window.setNavigationBarColor(config.navColor)
                    needToRequestApplyInsets = needToRequestApplyInsets or navBarChanged
                }

                needToRequestApplyInsets = needToRequestApplyInsets or statusBarChanged
                // Bar color changes alone don't trigger a relayout; only flag changes reported by
                // WindowFlags do.
                if (needToRequestApplyInsets) {
                    window.decorView?.requestLayout()
                    window.decorView?.requestApplyInsets()
                }
            }
        }

        // Called even while the fragment is hidden, so the listener sees the stored config rather
        // than what is on screen.
        changeListener?.onConfigChanged(config, isPermanent)
    }

    @UiThread
    override fun reapplyConfig() {
        // Each branch re-runs changeConfig, which notifies the listener again. The permanent
        // branch passes isPermanent = true, so temporaryConfig stays null.
        if (temporaryConfig != null) {
            changeConfig(temporaryConfig!!, isPermanent = false)
        } else if (permanentConfig != null) {
            changeConfig(permanentConfig!!, isPermanent = true)
        } else if (transparentStatusBarMode && fragment.isVisible) {
            // Set status bar transparent and show content full screen (under status and navigation bar)
            val activity = fragment.activity
            // With no stored config, transparent mode still gets the full-screen setup, the same
            // as in changeStatusBarColor but without touching fitsSystemWindows.
            val window = activity?.window
            if (window != null) {
                val isDarkerThanStatusBarColor = ColorUtils.isColorLight(Color.TRANSPARENT)
                if (WindowFlags.setFullscreen(window, Color.TRANSPARENT, isDarkerThanStatusBarColor)) {
                    window.decorView?.requestLayout()
                    window.decorView?.requestApplyInsets()
                }
            }
            fragment.view?.let {
                it.requestLayout()
                it.requestApplyInsets()
            }
        }
    }

    @UiThread
    override fun changeStatusBarStyle(style: String) {
        // With no permanent config yet, one is seeded from the window's current status bar color
        // and has no nav color. That color is null when there is no activity or window.
        if (permanentConfig == null) {
            val activity = fragment.activity
            val activityWindow = activity?.window
            val statusColor = activityWindow?.statusBarColor
            permanentConfig = StatusNavBarConfig(
                statusColor = statusColor,
                style = style,
                navColor = null
            )
        } else {
            // Keeps both stored colors and replaces only the style.
            permanentConfig = StatusNavBarConfig(permanentConfig!!.statusColor, style, permanentConfig!!.navColor)
        }
        temporaryConfig = null

        if (fragment.isVisible) {
            val window = fragment.activity?.window
            if (window != null) {
                val isDarkStyle = (style == StatusNavBarController.STATUS_BAR_STYLE_LIGHT_ICONS)
                val statusBarChanged = WindowFlags.setAppearanceLightStatusBars(window, !isDarkStyle)
                if (statusBarChanged) {
                    window.decorView?.requestLayout()
                    window.decorView?.requestApplyInsets()
                }
            }
        }

        // The listener always gets the whole permanent config with isPermanent = true, even when
        // only the style changed.
        changeListener?.onConfigChanged(permanentConfig!!, true)
    }

    override val supportsTransparentStatusBar: Boolean
        get() = BuildInfo.isVkApp()
}
