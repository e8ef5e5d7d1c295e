package ru.pelraro.ui.backdrop

import androidx.annotation.ColorInt
import androidx.annotation.FloatRange
import com.google.android.material.animation.ArgbEvaluatorCompat

/**
 * Linear interpolation between startValue and endValue by fraction progress.
 */
fun lerp(startValue: Float, endValue: Float, @FloatRange(from = 0.0, to = 1.0) fraction: Float): Float {
    // Values of fraction outside 0..1 extrapolate past the end points.
    return startValue + fraction * (endValue - startValue)
}

/**
 * Linear interpolation between startValue and endValue by fraction progress
 * but only in subRange of [0,1]. Therefore, if fraction <= startFraction the
 * startValue will be returned, if fraction >= endFraction the endValue will be
 * returned, and otherwise the result of the lerp will be returned.
 */
fun lerpInRange(
        startValue: Float,
        endValue: Float,
        @FloatRange(from = 0.0, to = 1.0) startFraction: Float,
        @FloatRange(from = 0.0, to = 1.0) endFraction: Float,
        @FloatRange(from = 0.0, to = 1.0) fraction: Float): Float {
    return when {
        // Boundary fractions fall through to lerp and give the same end values. endFraction must
        // exceed startFraction, or the division below is by zero.
        fraction < startFraction -> startValue
        fraction > endFraction -> endValue
        else -> lerp(startValue, endValue, (fraction - startFraction) / (endFraction - startFraction))
    }
}

/**
 * Interpolates each ARGB channel, alpha included.
 */
@ColorInt
fun interpolateColor(
        @ColorInt startColor: Int,
        @ColorInt endColor: Int,
        @FloatRange(from = 0.0, to = 1.0) fraction: Float): Int {
    return ArgbEvaluatorCompat.getInstance().evaluate(fraction, startColor, endColor)
}
