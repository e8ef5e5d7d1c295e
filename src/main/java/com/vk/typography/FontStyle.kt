/*
 * Builds FontStyle values that bundle a typeface, a size with its unit, and letter spacing. The
 * typeface and spacing come from a Font lookup, either by FontFamily or by system family name.
 * Each factory converts a pixel size to sp before passing it to Font.getFont. The stored size
 * always keeps the caller's original value and unit.
 */
package com.vk.typography

import android.content.Context
import android.graphics.Typeface
import com.vk.core.util.Screen

/**
 * Model that holds font style attributes
 */
data class FontStyle(
    val typeface: Typeface,
    val size: Float,
    val sizeUnit: TextSizeUnit,
    val letterSpacing: Float
) {

    companion object {

        @JvmStatic
        fun getStyle(context: Context, family: FontFamily): FontStyle {
            // With no size given, 13 sp is used both for the lookup and for the stored size.
            val font = Font.getFont(family, 13f)
            return FontStyle(
                typeface = font.getTypeface(context),
                size = 13f,
                sizeUnit = TextSizeUnit.SP,
                letterSpacing = font.letterSpacing
            )
        }

        @JvmStatic
        @JvmOverloads
        fun getStyle(
            context: Context,
            family: FontFamily,
            size: Float,
            sizeUnit: TextSizeUnit = TextSizeUnit.SP
        ): FontStyle {
            // Only the lookup uses sp: for example, 26 px goes to Font.getFont as
            // Screen.pxToSp(26), but the style still stores size 26 with PX.
            val sp = when (sizeUnit) {
                TextSizeUnit.SP -> size
                TextSizeUnit.PX -> Screen.pxToSp(size)
            }
            val font = Font.getFont(family, sp)
            return FontStyle(
                typeface = font.getTypeface(context),
                size = size,
                sizeUnit = sizeUnit,
                letterSpacing = font.letterSpacing
            )
        }

        @JvmStatic
        @JvmOverloads
        @Throws(IllegalAccessException::class)
        fun getStyle(
            context: Context,
            systemName: String?,
            systemStyle: Int,
            size: Float = 13f,
            sizeUnit: TextSizeUnit = TextSizeUnit.SP
        ) : FontStyle {
            val sp = when(sizeUnit) {
                TextSizeUnit.SP -> size
                TextSizeUnit.PX -> Screen.pxToSp(size)
            }
            val font = Font.getFont(systemName, sp)
            return FontStyle(
                typeface = Typeface.create(font.getTypeface(context), systemStyle),
                size = size,
                sizeUnit = sizeUnit,
                letterSpacing = font.letterSpacing
            )
        }
    }
}
