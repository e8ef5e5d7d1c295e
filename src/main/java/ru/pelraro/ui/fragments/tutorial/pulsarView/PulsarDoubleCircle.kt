/*
 * Combines two strategies of one animation type into one strategy, built from identical parameters
 * except for their start delay. It forwards every listener, cancel and pulse call to both.
 */
package ru.pelraro.ui.fragments.tutorial.pulsarView

import android.content.Context
import android.graphics.Canvas

class PulsarDoubleCircle(
    private val context: Context,
    delayBetween: Long,
    params: PulsarFull.Param,
    animationType: AnimationType<PulsarFull.Param>
) : PulsarStrategy {

    private val innerCircle: PulsarStrategy
    private val outerCircle: PulsarStrategy

    init {
        // The outer circle starts pulsing delayBetween ms after the inner one
        innerCircle = animationType.createStrategy(params.copy(firstDelay = 0), context)
        outerCircle = animationType.createStrategy(params.copy(firstDelay = delayBetween), context)
    }

    override fun cancel2() {
        innerCircle.cancel2()
        outerCircle.cancel2()
    }

    /**
     * Measurement follows the inner circle alone.
     */
    override val size: Float
        get() = innerCircle.size

    override fun setUpdateListener(value: UpdateListener?) {
        innerCircle.setUpdateListener(value)
        outerCircle.setUpdateListener(value)
    }

    override fun setShouldPulse(shouldPulse: Boolean) {
        innerCircle.setShouldPulse(shouldPulse)
        outerCircle.setShouldPulse(shouldPulse)
    }

    override fun draw(canvas: Canvas) {
        // The inner circle is drawn first, so the outer circle's pixels, including any CLEAR
        // erasing, land on top of it.
        innerCircle.draw(canvas)
        outerCircle.draw(canvas)
    }
}
