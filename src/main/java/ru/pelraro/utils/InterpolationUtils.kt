/*
 * Linear interpolation helpers for floats and ARGB colors. The range variants hold the start value
 * before a window of fractions and the end value after it. Inside the window they remap the
 * fraction to 0..1.
 */
package ru.pelraro.utils

import androidx.annotation.ColorInt
import androidx.annotation.FloatRange
import com.google.android.material.animation.ArgbEvaluatorCompat

@ColorInt
fun interpolateColor(@ColorInt startColor: Int, @ColorInt endColor: Int, @FloatRange fraction: Float): Int {
    // Delegates to ArgbEvaluatorCompat, which blends each ARGB channel separately.
    return ArgbEvaluatorCompat.getInstance().evaluate(fraction, startColor, endColor)
}

fun lerp(startValue: Float, endValue: Float, @FloatRange fraction: Float): Float {
    return startValue + fraction * (endValue - startValue)
}

fun lerpInRange(
    startValue: Float, endValue: Float,
                     @FloatRange startFraction: Float, @FloatRange endFraction: Float,
                     @FloatRange fraction: Float): Float {
    // Example: startFraction 0.2, endFraction 0.6 and fraction 0.4 give a local fraction of (0.4 -
    // 0.2) / 0.4 = 0.5, which is halfway between the two values.
    return when {
        fraction < startFraction -> startValue
        fraction > endFraction -> endValue
        else -> lerp(startValue, endValue, (fraction - startFraction) / (endFraction - startFraction))
    }
}

@ColorInt
fun interpolateColorInRange(
    @ColorInt startColor: Int, @ColorInt endColor: Int,
                             @FloatRange startFraction: Float, @FloatRange endFraction: Float,
                             @FloatRange fraction: Float): Int {
    return when {
        fraction < startFraction -> startColor
        fraction > endFraction -> endColor
        else -> interpolateColor(startColor, endColor, (fraction - startFraction) / (endFraction - startFraction))
    }
}
