/*
 * Draws a colored circle that grows from zero to its full radius while fading in and then out, and
 * repeats while pulsing. The scale animator starts the fade-in, the fade-in's end starts the
 * fade-out, and the fade-out's end restarts the scale, so the three animators form a loop linked
 * through their nullable fields. Progress and alpha are written to base class state, and draw
 * reads that state.
 */
package ru.pelraro.ui.fragments.tutorial.pulsarView

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.annotation.ColorInt
import kotlin.math.roundToLong
import ru.pelraro.ui.fragments.tutorial.doOnEnd
import ru.pelraro.ui.fragments.tutorial.doOnStart

private const val PROGRESS_TO_END_TIME = .35f
private const val PROGRESS_TO_NULL = 1 - PROGRESS_TO_END_TIME

open class PulsarFull(@ColorInt private val color: Int, private val context: Context, private val params: Param) : BasePulsarStrategy() {

    /**
     * The diameter adds the stroke on both sides, and the center sits one stroke width in. For
     * example, size 40 and stroke 2 give a diameter of 44, a center of 22 and a final radius of
     * 22. The paint starts fully transparent.
     */
    final override val size = ((params.size)/2).let { RAD -> ((params.size + 2*params.strokeWidth)).toFloat().also { // диаметр
        centerX = RAD + params.strokeWidth.toFloat() // x центра
        centerY = RAD + params.strokeWidth.toFloat() // y центра
        minRadius = it/2 // мин радиус
        radius = .0f // начальный радиус
        strokePaint.color = color
        strokePaint.alpha = 0
    }}
    private var firstDelay = params.firstDelay // Задержка перед пульсацией
    private var scaleAnimator: ValueAnimator? = null
    private var fadeInAnimator: ValueAnimator? = null
    private var fadeOutAnimator: ValueAnimator? = null

    private fun initAlphaAnimators(): List<ValueAnimator> {

        fadeInAnimator = ValueAnimator.ofInt(0, params.maxAlphaValue).apply {
            // The fade-in takes 35% of the scale duration and the fade-out takes 65%. With the
            // default 1000 ms they run 350 ms and 650 ms, so they end together with the growth.
            duration = (params.scaleChangeToEndValueDuration * PROGRESS_TO_END_TIME).roundToLong()
            interpolator = AccelerateDecelerateInterpolator()
            addUpdateListener {
                maxAlpha = it.animatedValue as Int
                strokePaint.alpha = maxAlpha
            }

            doOnEnd { if (pulsing) fadeOutAnimator?.start() }
        }
        fadeOutAnimator = ValueAnimator.ofInt(params.maxAlphaValue, 0).apply {
            duration = (params.scaleChangeToEndValueDuration * PROGRESS_TO_NULL).roundToLong()
            interpolator = AccelerateDecelerateInterpolator()
            addUpdateListener {
                maxAlpha = it.animatedValue as Int
                strokePaint.alpha = maxAlpha
                updateListener?.update()
            }

            doOnEnd {
                if (pulsing)
                    scaleAnimator?.apply {
                        // This replaces the first-run delay, so firstDelay applies only once and
                        // every later cycle waits 1000 ms.
                        startDelay = 1000L
                        start()
                    }
            }
        }
        return listOf(fadeInAnimator, fadeOutAnimator).requireNoNulls()
    }

    private fun initScaleAnimator() = ValueAnimator.ofFloat(radius, minRadius).apply {
        duration = params.scaleChangeToEndValueDuration
        interpolator = AccelerateDecelerateInterpolator()
        addUpdateListener {
            // Progress stays frozen once pulsing stops, even while the animator keeps running.
            if (pulsing) {
                progress = it.animatedValue as Float
                updateListener?.update()
            }
        }


        // This reads fadeInAnimator when the start event fires, because createAnimators builds the
        // alpha animators after this one.
        doOnStart {
            fadeInAnimator?.start()
        }
        startDelay = firstDelay + 1000L
    }.also {
        scaleAnimator = it
    }.also { it.start() }


    override fun createAnimators(): List<ValueAnimator> = listOf(listOf(initScaleAnimator()), initAlphaAnimators()).flatten()
    override fun draw(canvas: Canvas) {
        canvas.drawCircle(centerX, centerY, progress, strokePaint)
    }

    data class Param @JvmOverloads constructor(
        val size: Int, val strokeWidth: Int, val firstDelay: Long,
        val scaleChangeToEndValueDuration: Long = 1000, val maxAlphaValue: Int = 100
    )

    companion object
}
