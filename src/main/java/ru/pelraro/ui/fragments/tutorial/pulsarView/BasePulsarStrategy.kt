/*
 * Holds the shared drawing state and pulse on/off logic for pulse strategies. Subclasses supply
 * animators through createAnimators and read the geometry, alpha, progress and paint fields when
 * drawing. cancel2 discards the current animators and builds new ones, and setShouldPulse switches
 * between pulsing and idle. Every effective switch calls the update listener, which
 * PulsarCircleView uses to invalidate itself.
 */
package ru.pelraro.ui.fragments.tutorial.pulsarView

import android.animation.ValueAnimator
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode

abstract class BasePulsarStrategy : PulsarStrategy {

    private var animators: List<ValueAnimator> = emptyList()

    protected var radius: Float = 0f
    protected var minRadius: Float = 0f
    protected var centerX: Float = 0f
    protected var centerY: Float = 0f

    protected var maxAlpha: Int = 0

    protected var pulsing: Boolean = false
        private set
    protected var progress: Float = 0f

    /**
     * Starts at alpha 0, so nothing stroked with it is visible until its alpha is raised.
     */
    protected val strokePaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        this.alpha = 0
    }

    /**
     * CLEAR mode erases the pixels it covers rather than painting, whatever colour is set.
     */
    protected val clearPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
        color = Color.TRANSPARENT
        xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
        isAntiAlias = true
    }

    private var listener: UpdateListener? = null
    open val updateListener: UpdateListener?
        get() = listener

    override fun setUpdateListener(value: UpdateListener?) {
        listener = value
    }

    override fun cancel2() {
        cancelAnimators()
        animators = createAnimators()
    }

    override fun setShouldPulse(shouldPulse: Boolean) {
        // A repeated call with the current value does nothing and sends no update.
        if (pulsing == shouldPulse) {
            return
        }
        if (shouldPulse) {
            // Starting rebuilds the animators through cancel2 before marking the strategy as
            // pulsing. Stopping resets progress to 0 and cancels the animators without rebuilding
            // them.
            cancel2()
            pulsing = true
        } else {
            pulsing = false
            progress = 0f
            cancelAnimators()
        }
        updateListener?.update()
    }

    abstract fun createAnimators(): List<ValueAnimator>

    open fun cancelAnimators() {
        animators.forEach {
            it.cancel()
        }
    }

}
