package com.vk.core.interpolators

import android.view.animation.Interpolator
import androidx.core.view.animation.PathInterpolatorCompat

/** The cubic Bézier easing with control points (x1, y1) and (x2, y2), as in CSS. */
class CubicBezierInterpolator(x1: Float, y1: Float, x2: Float, y2: Float) : Interpolator {
    private val delegate = PathInterpolatorCompat.create(x1, y1, x2, y2)
    override fun getInterpolation(input: Float): Float = delegate.getInterpolation(input)
}
