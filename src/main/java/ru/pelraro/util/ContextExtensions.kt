/*
 * Reads a colour from the context's theme by attribute id. resolveColorAttr delegates to
 * resolveThemeColor with a new TypedValue and reference resolution on. Callers can pass their own
 * TypedValue to reuse it, and its data field is overwritten.
 */
package ru.pelraro.util

import android.content.Context
import android.util.TypedValue
import androidx.annotation.AttrRes
import androidx.annotation.ColorInt

@ColorInt
fun Context.resolveThemeColor(@AttrRes attrColor: Int, typedValue: TypedValue = TypedValue(), resolveRefs: Boolean = true): Int {
    theme.resolveAttribute(attrColor, typedValue, resolveRefs)
    return typedValue.data
}

/**
 * The colour the theme gives the attribute.
 */
@ColorInt
fun Context.resolveColorAttr(@AttrRes attrColor: Int): Int = resolveThemeColor(attrColor)
