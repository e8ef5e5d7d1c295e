/*
 * Converts an integer sp size to pixels using the context's display metrics, and any fraction is
 * truncated.
 */
package ru.pelraro.authorizesdk.util.extensions

import android.content.Context
import android.util.TypedValue

fun Int.spToPx(context: Context): Int = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
    this.toFloat(),
    context.resources.displayMetrics
).toInt()
