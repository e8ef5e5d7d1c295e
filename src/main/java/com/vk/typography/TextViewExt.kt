package com.vk.typography

import android.content.Context
import android.graphics.Paint
import android.util.TypedValue
import android.widget.TextView
import com.vk.core.util.Screen

/**
 * Sets font style to [TextView]
 */
@JvmOverloads
fun TextView.setFont(style: FontStyle, flags: Int = 0) {
    typeface = style.typeface
    letterSpacing = style.letterSpacing

    // скип, если нужно сохранить текущий размер
    if (flags and TextFlag.DO_NOT_CHANGE_SIZE.flag == 0) {
        // Passing the unit lets TextView do the SP-to-pixel scaling itself.
        val units = when (style.sizeUnit) {
            TextSizeUnit.SP -> TypedValue.COMPLEX_UNIT_SP
            TextSizeUnit.PX -> TypedValue.COMPLEX_UNIT_PX
        }
        setTextSize(units, style.size)
    }
}

/**
 * Sets font style to [Paint]
 */
@JvmOverloads
fun Paint.setFont(style: FontStyle, flags: Int = 0) {
    this.typeface = style.typeface
    this.letterSpacing = style.letterSpacing
    // скип, если нужно сохранить текущий размер
    if (flags and TextFlag.DO_NOT_CHANGE_SIZE.flag == 0) {
        // Paint.textSize is always in pixels, so SP sizes are converted here.
        val size = when (style.sizeUnit) {
            TextSizeUnit.SP -> Screen.sp(style.size)
            TextSizeUnit.PX -> style.size
        }
        textSize = size
    }
}

/**
 * @param family [FontFamily] property
 * @param size font size in [sizeUnit] units or null if want to use current [TextView] text size
 */
@JvmOverloads
fun TextView.setFont(
    family: FontFamily = FontFamily.REGULAR,
    size: Float? = null,
    sizeUnit: TextSizeUnit = TextSizeUnit.SP
) {
    // A null size keeps the current text size, but that size is still converted to sp so the font
    // variant matches it.
    val doNotChangeSize = size == null
    // The current size arrives in sp after conversion, so the unit is forced to SP and sizeUnit is
    // ignored.
    val styleSizeUnit = if (size == null) TextSizeUnit.SP else sizeUnit
    val styleTextSize = size ?: Screen.pxToSp(textSize)
    // A size of 0 or below falls back to 13 sp, the same default FontStyle.getStyle uses.
    val finalTextSize = if (styleTextSize <= 0) 13f else styleTextSize
    val font = FontStyle.getStyle(context, family, finalTextSize, styleSizeUnit)
    // The flag stops setFont from writing back the converted size, so the view keeps its exact
    // pixel size.
    setFont(font, if (doNotChangeSize) TextFlag.DO_NOT_CHANGE_SIZE.flag else 0)
}

/**
 * @param size font size in [sizeUnit] units or null if want to use current [Paint] text size
 */
@JvmOverloads
fun Paint.setFont(
    context: Context,
    family: FontFamily = FontFamily.REGULAR,
    size: Float? = null,
    sizeUnit: TextSizeUnit = TextSizeUnit.SP
) {
    // Same rules as the TextView overload; Paint.textSize is read in pixels.
    val doNotChangeSize = size == null
    val styleSizeUnit = if (size == null) TextSizeUnit.SP else sizeUnit
    val styleTextSize = size ?: Screen.pxToSp(textSize)
    val finalTextSize = if (styleTextSize <= 0) 13f else styleTextSize
    val font = FontStyle.getStyle(context, family, finalTextSize, styleSizeUnit)
    setFont(font, if (doNotChangeSize) TextFlag.DO_NOT_CHANGE_SIZE.flag else 0)
}

/**
 * Sets font style by system family name and style to [TextView].
 * @param size font size in [sizeUnit] units or null if want to use current [TextView] text size
 */
@JvmOverloads
@Throws(IllegalAccessException::class)
fun TextView.setFont(
    systemName: String?,
    systemStyle: Int,
    size: Float? = null,
    sizeUnit: TextSizeUnit = TextSizeUnit.SP
) {
    // Same size handling as the family overload, with the font looked up by system name.
    val doNotChangeSize = size == null
    val styleSizeUnit = if (size == null) TextSizeUnit.SP else sizeUnit
    val styleTextSize = size ?: Screen.pxToSp(textSize)
    val finalTextSize = if (styleTextSize <= 0) 13f else styleTextSize
    val font = FontStyle.getStyle(context, systemName, systemStyle, finalTextSize, styleSizeUnit)
    setFont(font, if (doNotChangeSize) TextFlag.DO_NOT_CHANGE_SIZE.flag else 0)
}

/**
 * Sets font style by system family name and style to [Paint].
 * @param size font size in [sizeUnit] units or null if want to use current [Paint] text size
 */
@JvmOverloads
@Throws(IllegalAccessException::class)
fun Paint.setFont(
    context: Context,
    systemName: String?,
    systemStyle: Int,
    size: Float? = null,
    sizeUnit: TextSizeUnit = TextSizeUnit.SP
) {
    // Same size handling as the TextView overload, with the font looked up by system name.
    val doNotChangeSize = size == null
    val styleSizeUnit = if (size == null) TextSizeUnit.SP else sizeUnit
    val styleTextSize = size ?: Screen.pxToSp(textSize)
    val finalTextSize = if (styleTextSize <= 0) 13f else styleTextSize
    val font = FontStyle.getStyle(context, systemName, systemStyle, finalTextSize, styleSizeUnit)
    setFont(font, if (doNotChangeSize) TextFlag.DO_NOT_CHANGE_SIZE.flag else 0)
}
