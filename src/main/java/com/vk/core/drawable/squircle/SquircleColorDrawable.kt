package com.vk.core.drawable.squircle

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.drawable.Drawable
import androidx.annotation.ColorInt
import kotlin.math.abs
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sign
import kotlin.math.sin

/**
 * A one-color squircle: the superellipse |x|^n + |y|^n = 1 filling the bounds, n being the
 * curvature (about 4 looks like an app icon).
 */
class SquircleColorDrawable(
    private val radius: Double = DEFAULT_CURVATURE,
    @ColorInt color: Int
) : Drawable() {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { this.color = color }
    private val path = Path()

    override fun onBoundsChange(bounds: Rect) {
        path.reset()
        val cx = bounds.exactCenterX()
        val cy = bounds.exactCenterY()
        val rx = bounds.width() / 2.0
        val ry = bounds.height() / 2.0
        val exp = 2.0 / radius
        for (i in 0..STEPS) {
            val t = 2 * Math.PI * i / STEPS
            val c = cos(t)
            val s = sin(t)
            val x = (cx + rx * sign(c) * abs(c).pow(exp)).toFloat()
            val y = (cy + ry * sign(s) * abs(s).pow(exp)).toFloat()
            if (i == 0) path.moveTo(x, y) else path.lineTo(x, y)
        }
        path.close()
    }

    override fun draw(canvas: Canvas) {
        canvas.drawPath(path, paint)
    }

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
        invalidateSelf()
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
        invalidateSelf()
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT

    companion object {
        const val DEFAULT_CURVATURE = 3.9
        private const val STEPS = 72

        /** The same drawable with the color named backgroundColor. */
        operator fun invoke(radius: Double = DEFAULT_CURVATURE, backgroundColor: Int): SquircleColorDrawable =
            SquircleColorDrawable(radius = radius, color = backgroundColor)
    }
}
