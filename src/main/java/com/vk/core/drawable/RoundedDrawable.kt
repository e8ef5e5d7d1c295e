/*
 * Clips the wrapped drawable to a rounded rectangle with the same radius at every corner. The clip
 * path is rebuilt from the current bounds at construction and on each bounds change, and draw
 * clips only when the path is not empty; a radius of zero or less leaves it empty, so drawing is
 * unclipped.
 */
package com.vk.core.drawable

import android.graphics.Canvas
import android.graphics.Path
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable

import androidx.annotation.FloatRange

@Suppress("unused")
class RoundedDrawable(
    drawable: Drawable,
    @FloatRange cornerRadius: Float
) : DrawableWrapper(drawable) {
    private var roundingEnabled = false
    /**
     * Eight values, an x and a y radius for each of the four corners, as Path.addRoundRect
     * expects.
     */
    private val cornerRadii by lazy { FloatArray(8) }
    private val clipPath by lazy { Path() }
    private val cornerBounds by lazy { RectF() }

    init {
        updateCornerRadius(cornerRadius)
        val d = drawable
        // Anti-aliasing is turned on only for bitmap drawables; other types are left as they are.
        if (d is BitmapDrawable) {
            d.paint.isAntiAlias = true
        }
    }

    private fun updateCornerRadius(cornerRadius: Float) {
        roundingEnabled = cornerRadius > 0
        if (roundingEnabled) {
            cornerRadii.fill(cornerRadius)
        }

        val bounds = bounds
        clipPath.reset()
        if (roundingEnabled) {
            cornerBounds.set(
                bounds.left.toFloat(),
                bounds.top.toFloat(),
                bounds.right.toFloat(),
                bounds.bottom.toFloat()
            )
            clipPath.addRoundRect(cornerBounds, cornerRadii, Path.Direction.CW)
        }
    }

    override fun draw(canvas: Canvas) {
        if (!clipPath.isEmpty) {
            // Saving and restoring in finally keeps the clip from carrying over to later drawing
            // on the same canvas, even if the inner draw throws.
            val saveCount = canvas.save()
            canvas.clipPath(clipPath)
            try {
                super.draw(canvas)
            } finally {
                canvas.restoreToCount(saveCount)
            }
        } else {
            super.draw(canvas)
        }
    }

    override fun onBoundsChange(bounds: Rect) {
        super.onBoundsChange(bounds)
        // For example, radius 8 and bounds (0, 0, 100, 50) give a 100 by 50 path with 8 px
        // corners.
        clipPath.reset()
        if (roundingEnabled) {
            cornerBounds.set(
                bounds.left.toFloat(),
                bounds.top.toFloat(),
                bounds.right.toFloat(),
                bounds.bottom.toFloat()
            )
            clipPath.addRoundRect(cornerBounds, cornerRadii, Path.Direction.CW)
        }
    }
}
