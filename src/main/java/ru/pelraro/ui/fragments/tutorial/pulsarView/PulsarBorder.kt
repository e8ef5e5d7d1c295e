/*
 * Draws the PulsarFull pulse, then erases a filled circle of half the size at the same centre with
 * the CLEAR paint. Only what lies outside that circle remains.
 */
package ru.pelraro.ui.fragments.tutorial.pulsarView

import android.content.Context
import android.graphics.Canvas

import androidx.annotation.ColorInt

class PulsarBorder(@ColorInt color: Int,
                   context: Context,
                   params: PulsarFull.Param) : PulsarFull(color, context, params) {

    init {
        // Integer division: a size of 41 gives a radius of 20.
        radius = (params.size / 2).toFloat()
    }

    override fun draw(canvas: Canvas) {
        super.draw(canvas)
        canvas.drawCircle(centerX, centerY, radius, clearPaint)
    }
}
