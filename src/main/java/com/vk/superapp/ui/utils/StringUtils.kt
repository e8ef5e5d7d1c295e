/*
 * Shortens counts for display with K and M suffixes.
 */
package com.vk.superapp.ui.utils

import java.math.RoundingMode
import java.text.DecimalFormat

object StringUtils {

    /**
     * Rounding down, 1999 shows as 1.9K and 2000 as 2K.
     */
    private val decimalFormat = DecimalFormat("#.#").apply { roundingMode = RoundingMode.DOWN }

    @JvmStatic
    fun formatNumber(num: Int): String = when {
        num >= 1000000 -> decimalFormat.format(num / 1000000f) + "M"
        num >= 1000 -> decimalFormat.format(num / 1000f) + "K"
        else -> num.toString()
    }
}
