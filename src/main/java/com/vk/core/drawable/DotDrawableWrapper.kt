/*
 * Draws the wrapped drawable and then, while isDotEnabled is true, a filled circle in its
 * top-right corner inset by paddingPx; changing isDotEnabled triggers a redraw.
 */
package com.vk.core.drawable

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.Drawable

import androidx.annotation.ColorInt

import com.vk.core.util.Screen

/**
 * Рисует каличку в определенной точке.
 */
@Suppress("unused")
class DotDrawableWrapper(
    drawable: Drawable,
    val paddingPx: Rect = Rect(),
    val radiusPx: Float = Screen.dpFloat(3f),
    @ColorInt val dotColor: Int = 0xFFFF0000.toInt()
) : DrawableWrapper(drawable) {
    private val dotPaint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.FILL
        color = dotColor
        strokeWidth = 0f
    }

    var isDotEnabled: Boolean = true
        set(value) {
            field = value
            invalidateSelf()
        }

    override fun draw(canvas: Canvas) {
        super.draw(canvas)
        if (isDotEnabled) {
            // The centre is measured from the canvas origin using the wrapped drawable's intrinsic
            // width, not from bounds: width 24, radius 3, right padding 2 and top padding 1 give a
            // centre at (19, 4).
            canvas.drawCircle(
                drawable.intrinsicWidth - radiusPx - paddingPx.right,
                radiusPx + paddingPx.top,
                radiusPx,
                dotPaint
            )
        }
    }
}
