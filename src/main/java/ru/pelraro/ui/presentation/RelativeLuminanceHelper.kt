/*
 * Picks between a light and a dark colour to draw on a given background. chooseContrastingColor
 * compares the background's relative luminance with white's and returns lightColor when the
 * contrast exceeds 1.5, otherwise darkColor.
 */
package ru.pelraro.ui.presentation

import android.graphics.Color

import androidx.annotation.ColorInt

import kotlin.jvm.JvmStatic
import kotlin.math.pow

object RelativeLuminanceHelper {

    /*
    Relative luminance and contrast ratio of sRGB colors
    */

    private val WHITE_COLOR = Color.parseColor("#FFFFFF")

    private fun relativeLuminance(@ColorInt buttonColor: Int): Double {
        val red = Color.red(buttonColor).toFloat()
        val green = Color.green(buttonColor).toFloat()
        val blue = Color.blue(buttonColor).toFloat()
        // computed but not used; the result linearizes the raw channel values
        val sRGB = arrayOf(red,
        green,
        blue).map { value -> value / 255 }
                .map { value -> if (value <= 0.03928) value / 12.92 else ((value + 0.055) / 1.055).pow(2.4) }
        // The weights sum to 1, so white gives 1.0 and black gives 0.0.
        return 0.2126 * linearizeChannel(red) +
                0.7152 * linearizeChannel(green) +
                0.0722 * linearizeChannel(blue)
    }

    /**
     * Scales 0..255 to 0..1. For example, 10 becomes 0.0392, which is at or below 0.03928, so it
     * takes the linear branch and gives about 0.00304.
     */
    private fun linearizeChannel(color: Float) =
        (color / 255).let { value ->
            if (value <= 0.03928) value / 12.92
            else ((value + 0.055) / 1.055).pow(2.4)
        }

    /**
     * The ratio is not symmetric: it is at least 1 only when colorA is the lighter colour.
     */
    private fun contrastRatio(@ColorInt colorA: Int, @ColorInt colorB: Int): Double =
            (relativeLuminance(colorA) + 0.05) / (relativeLuminance(colorB) + 0.05)

    /**
     * White's luminance is 1, so the ratio is 1.05 / (L + 0.05) and exceeds 1.5 only when L <
     * 0.65. Black gives 21 and picks lightColor; white gives 1 and picks darkColor.
     */
    @JvmStatic
    @ColorInt
    fun chooseContrastingColor(
            @ColorInt color: Int,
            @ColorInt lightColor: Int,
            @ColorInt darkColor: Int
    ) = if (contrastRatio(WHITE_COLOR, color) > 1.5) lightColor else darkColor

}
