/*
 * Converts dp and sp values to whole pixels from the context's display metrics, truncating toward
 * zero. The sp value goes through TypedValue, so the user's font scale applies.
 */
@file:JvmName("ViewUtilsKt")

package ru.pelraro.ads.ui

import android.content.Context
import android.util.DisplayMetrics
import android.util.TypedValue

internal fun Float.dpToPx(context: Context): Int {
    // At 480 dpi, 1.5f dp gives 1.5 * 480 / 160 = 4.5, which truncates to 4.
    return (this * (context.resources.displayMetrics.densityDpi / DisplayMetrics.DENSITY_DEFAULT.toFloat())).toInt()
}

internal fun Int.spToPx(context: Context): Int {
    return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, this.toFloat(), context.resources.displayMetrics).toInt()
}

internal fun Int.dpToPxInt(context: Context): Int {
    return (this * (context.resources.displayMetrics.densityDpi / DisplayMetrics.DENSITY_DEFAULT.toFloat())).toInt()
}

/**
 * A JvmName is needed because Int.dpToPxInt compiles to the same static (int, Context) method
 * signature.
 */
@JvmName("dpToPxIntOf")
internal fun dpToPxInt(dp: Int, context: Context): Int = dp.dpToPxInt(context)

@JvmName("spToPxOf")
internal fun spToPx(sp: Int, context: Context): Int = sp.spToPx(context)
