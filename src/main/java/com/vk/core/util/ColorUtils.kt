package com.vk.core.util

import android.graphics.Color
import androidx.annotation.ColorInt

/** Brightness of colors, to pick dark or light content on them. */
object ColorUtils {

    /** Perceived brightness from 0 (black) to 1 (white). */
    @JvmStatic
    fun luma(@ColorInt color: Int): Float =
        (0.2126f * Color.red(color) + 0.7152f * Color.green(color) + 0.0722f * Color.blue(color)) / 255f

    /** A light color needs dark content on it. */
    @JvmStatic
    fun isLight(@ColorInt color: Int): Boolean = luma(color) >= 0.5f

    /** As isLight, but a mostly transparent color counts as light. */
    @JvmStatic
    fun isColorLight(@ColorInt color: Int): Boolean = Color.alpha(color) < 128 || isLight(color)
}
