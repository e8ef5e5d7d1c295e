package com.vk.typography

import android.content.Context
import android.graphics.Typeface

/**
 * A font of a family at a size: its typeface (the system sans-serif in the family's weight) and
 * the letter spacing for that size (tighter for larger text).
 */
class Font private constructor(private val family: FontFamily, val letterSpacing: Float) {

    fun getTypeface(context: Context): Typeface = when (family) {
        FontFamily.REGULAR -> Typeface.create("sans-serif", Typeface.NORMAL)
        FontFamily.MEDIUM -> Typeface.create("sans-serif-medium", Typeface.NORMAL)
    }

    companion object {
        @JvmStatic
        fun getFont(family: FontFamily, sizeSp: Float): Font {
            val spacing = when {
                sizeSp >= 20f -> 0f
                sizeSp >= 15f -> -0.01f
                else -> 0f
            }
            return Font(family, spacing)
        }
    }
}
