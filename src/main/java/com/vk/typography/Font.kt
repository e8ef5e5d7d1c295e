package com.vk.typography

import android.content.Context
import android.graphics.Typeface

/**
 * A font at a size: its typeface (a system family in the wanted weight) and the letter spacing
 * for that size.
 */
class Font private constructor(private val systemName: String?, val letterSpacing: Float) {

    fun getTypeface(context: Context): Typeface = Typeface.create(systemName, Typeface.NORMAL)

    companion object {
        private fun spacing(sizeSp: Float): Float = if (sizeSp in 15f..19.99f) -0.01f else 0f

        @JvmStatic
        fun getFont(family: FontFamily, sizeSp: Float): Font = Font(
            when (family) {
                FontFamily.REGULAR -> "sans-serif"
                FontFamily.MEDIUM -> "sans-serif-medium"
            },
            spacing(sizeSp)
        )

        /** A font by its system family name, e.g. "sans-serif-medium"; null is the default. */
        @JvmStatic
        fun getFont(systemName: String?, sizeSp: Float): Font = Font(systemName, spacing(sizeSp))
    }
}
