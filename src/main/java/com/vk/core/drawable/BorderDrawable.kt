/*
 * Strokes a border along its bounds, with rounded corners when cornerRadius is positive.
 * onBoundsChange prepares the inset rectangle that draw uses for the rounded case, and the square
 * case strokes the raw bounds.
 */
package com.vk.core.drawable

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable
import com.vk.core.util.Screen

class BorderDrawable(
    val color: Int,
    var cornerRadius: Float,
    var strokeWidth: Float = Screen.dpFloat(0.3f)
) : Drawable() {

    val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
    }

    val rectF = RectF()

    override fun draw(canvas: Canvas) {
        // Colour and width are copied into the paint on each draw, so a new strokeWidth reaches
        // the paint without building a new one.
        paint.color = color
        paint.strokeWidth = strokeWidth
        if (cornerRadius > 0f) {
            canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, paint)
        } else {
            canvas.drawRect(bounds, paint)
        }
    }

    override fun onBoundsChange(bounds: Rect) {
        super.onBoundsChange(bounds)
        rectF.set(bounds)
        // A stroke is centred on its path, so insetting by half the width keeps it inside the
        // bounds: bounds 0..100 with width 2 give 1..99.
        rectF.inset(strokeWidth / 2, strokeWidth / 2)
    }

    override fun setAlpha(alpha: Int) {
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
    }

    @Suppress("OverridingDeprecatedMember")
    override fun getOpacity() = PixelFormat.UNKNOWN
}
