/*
 * Draws a circular stroke over the wrapped drawable. It runs after the superclass draw, so the
 * ring lies on top.
 */
package com.vk.core.drawable

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.Drawable
import androidx.annotation.ColorInt
import kotlin.math.min

class CircleBorderDrawableWrapper(
    drawable: Drawable,
    strokeWidthInPx: Float,
    @ColorInt strokeColor: Int = Color.BLACK,
    private val radiusOffsetInPx: Int = 0
) : DrawableWrapper(drawable) {

    private val strokePaint = Paint()

    init {
        strokePaint.apply {
            isAntiAlias = true
            style = Paint.Style.STROKE
            color = strokeColor
            strokeWidth = strokeWidthInPx
        }
    }

    override fun draw(canvas: Canvas) {
        super.draw(canvas)
        // The circle is placed from the intrinsic size, not the bounds. A 48x40 drawable with
        // radiusOffsetInPx 2 gets centre (24, 20) and radius 20 - 2 = 18.
        canvas.drawCircle(
            drawable.intrinsicWidth.toFloat() / 2,
            drawable.intrinsicHeight.toFloat() / 2,
            min(drawable.intrinsicWidth, drawable.intrinsicHeight) / 2f - radiusOffsetInPx,
            strokePaint
        )
    }
}
