/*
 * Float linear interpolation, plus a variant that maps only part of the fraction range onto the
 * whole output range and clamps outside it.
 */
package ru.pelraro.ui.utils

import androidx.annotation.FloatRange

/**
 * The fraction is not clamped, so 0 to 10 at 1.5 extrapolates to 15.
 */
fun lerp(startValue: Float, endValue: Float, @FloatRange fraction: Float): Float {
    return startValue + fraction * (endValue - startValue)
}

/**
 * Example: 0 to 100 over fractions 0.2 to 0.6 at 0.4 rescales to 0.5 and gives 50; 0.1 gives 0.
 */
fun lerpWithinRange(startValue: Float, endValue: Float, @FloatRange startFraction: Float, @FloatRange endFraction: Float, @FloatRange fraction: Float): Float {
    return when {
        fraction < startFraction -> startValue
        fraction > endFraction -> endValue
        else -> lerp(startValue, endValue, (fraction - startFraction) / (endFraction - startFraction))
    }
}
