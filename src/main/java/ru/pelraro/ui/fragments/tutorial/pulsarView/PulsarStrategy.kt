/*
 * Contract for a pulsing drawable effect: its size, drawing, pulse toggling, redraw listener and
 * cancel2.
 */
package ru.pelraro.ui.fragments.tutorial.pulsarView

import android.graphics.Canvas

interface PulsarStrategy {
    val size: Float

    fun draw(canvas: Canvas)
    fun setShouldPulse(shouldPulse: Boolean)
    fun setUpdateListener(listener: UpdateListener?)
    fun cancel2()
}
