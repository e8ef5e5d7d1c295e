/*
 * Defines the contract for status and navigation bar controllers together with color helpers they
 * share. toColor turns a web-style hex string into an Android color int after normalizeHexColor
 * expands short forms. getStatusBarStyle picks the "light" or "dark" icon style for a given bar
 * color. The change methods are marked @UiThread, and OnChangeListener receives each applied
 * config together with whether it was permanent.
 */
package com.vk.superapp.browser.internal.utils.statusbar

import android.graphics.Color
import androidx.annotation.ColorInt
import androidx.annotation.UiThread
import com.vk.core.util.ColorUtils
import com.vk.superapp.bridges.getSuperappUi
import com.vk.superapp.browser.internal.data.StatusNavBarConfig

interface StatusNavBarController {

    companion object {

        /**
         * With this color the status bar style follows the app theme instead of the color's luma.
         */
        const val STATUS_BAR_DEFAULT_COLOR = 0

        const val STATUS_BAR_STYLE_DARK_ICONS = "dark"
        const val STATUS_BAR_STYLE_LIGHT_ICONS = "light"

        // Expands short hex forms (with or without '#') by doubling each digit.
        private fun normalizeHexColor(colorString: String): String {
            // A '#' prefix decides which lengths count as short: 4 or 5 characters with it, 3 or 4
            // without it. An empty string throws here because index 0 is read first.
            val isAlphaInPrefix = (colorString[0] == '#')
            val isThreeDigest = (isAlphaInPrefix && (colorString.length == 4 || colorString.length == 5))
            val isSixDigest = (!isAlphaInPrefix && (colorString.length == 3 || colorString.length == 4))
            val colorBuilder = StringBuilder()
            if (isThreeDigest || isSixDigest) {
                colorBuilder.append("#")
                val startIndex = if (isAlphaInPrefix) 1 else 0
                // Example: "#abc" gives "#AABBCC" and "1a2b" gives "#11AA22BB". Longer input such
                // as "#aabbcc" is only uppercased, so a six-digit form without '#' comes back
                // still without one.
                for (element in startIndex until colorString.length) {
                    val char = colorString[element]
                    colorBuilder.append(char).append(char)
                }
                return colorBuilder.toString().uppercase()
            }
            return colorString.uppercase()
        }

        internal fun toColor(color: String): Int {
            return Color.parseColor(normalizeHexColor(color))
        }

        internal fun getStatusBarStyle(@ColorInt statusBarColor: Int): String {
            return when (statusBarColor) {
                // Only the color int 0, fully transparent black, takes this branch: a dark theme
                // gets light icons and any other theme gets dark icons.
                STATUS_BAR_DEFAULT_COLOR -> {
                    if (getSuperappUi().isDarkThemeActive()) STATUS_BAR_STYLE_LIGHT_ICONS else STATUS_BAR_STYLE_DARK_ICONS
                }

                else -> {
                    // Colors with a luma below 0.75 get light icons; colors at 0.75 and above get
                    // dark icons.
                    if (ColorUtils.luma(statusBarColor) < 0.75f) STATUS_BAR_STYLE_LIGHT_ICONS else STATUS_BAR_STYLE_DARK_ICONS
                }
            }
        }
    }

    var transparentStatusBarMode: Boolean

    val supportsTransparentStatusBar: Boolean

    fun setListener(listener: OnChangeListener)

    @UiThread
    fun hasTemporaryConfig(): Boolean

    @UiThread
    fun reapplyConfig()

    @UiThread
    fun changeConfig(config: StatusNavBarConfig, isPermanent: Boolean)

    @UiThread
    fun changeNavigationBarColor(color: Int)

    @UiThread
    fun changeStatusBarStyle(style: String)

    fun interface OnChangeListener {
        fun onConfigChanged(config: StatusNavBarConfig, isPermanent: Boolean)
    }
}
