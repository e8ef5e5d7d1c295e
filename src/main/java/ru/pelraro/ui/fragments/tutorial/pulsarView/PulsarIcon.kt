/*
 * Draws the avatar icon scaling up from nothing around its center while it fades in, then fades it
 * out and, while pulsing, repeats after a delay. The scale animator starts the fade-in on start
 * and the fade-out on end, and the fade-out's end restarts the scale, so the loop runs through the
 * nullable fields. The icon's alpha is set from maxAlpha on every draw.
 */
package ru.pelraro.ui.fragments.tutorial.pulsarView

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.view.animation.DecelerateInterpolator
import androidx.core.graphics.withScale
import ru.pelraro.ui.fragments.tutorial.AvatarParams
import ru.pelraro.ui.fragments.tutorial.doOnEnd
import ru.pelraro.ui.fragments.tutorial.doOnStart

private const val ICON_ANIMATE_DURATION = 700L
private const val MAX_ALPHA = 230

internal class PulsarIcon(
    private val context: Context,
    params: AvatarParams
) :
    BasePulsarStrategy() {
    private var icon: Drawable? = null
    override val size: Float

    private var scaleAnimator: ValueAnimator? = null
    private var fadeInAnimator: ValueAnimator? = null
    private var fadeOutAnimator: ValueAnimator? = null

    init {

        // The center uses integer division but minRadius does not, so size 45 gives a center of 22
        // and a minRadius of 22.5.
        size = (params.avatarsSize.getSize(context)).toFloat() //диаметр
            .also {
                centerX = (params.avatarsSize.getSize(context) / 2).toFloat()
                centerY = (params.avatarsSize.getSize(context) / 2).toFloat()
                minRadius = it / 2
                radius = centerX
                icon = params.avatarsSize.getIcon(context)
            }
    }


    private fun initAlphaAnimators(): List<ValueAnimator> {

        fadeInAnimator = ValueAnimator.ofInt(0, MAX_ALPHA).apply {
            duration = (ICON_ANIMATE_DURATION)
            addUpdateListener {
                maxAlpha = it.animatedValue as Int
                strokePaint.alpha = maxAlpha
            }
        }
        fadeOutAnimator = ValueAnimator.ofInt(MAX_ALPHA, 0).apply {
            duration = 400L
            interpolator = DecelerateInterpolator()
            addUpdateListener {
                maxAlpha = it.animatedValue as Int
                strokePaint.alpha = maxAlpha
                updateListener?.update()
            }

            doOnEnd { if (pulsing) scaleAnimator?.start() }
        }
        return listOf(fadeInAnimator, fadeOutAnimator).requireNoNulls()
    }

    /**
     * Progress runs from 0 to 1 and is used as the canvas scale factor. No interpolator is set, so
     * the default accelerate-decelerate timing applies, and the fade-in shares the same 700 ms
     * length.
     */
    private fun initScaleAnimator() = ValueAnimator.ofFloat(.0f, 1.0f).apply {
        duration = ICON_ANIMATE_DURATION
        addUpdateListener {
            progress = it.animatedValue as Float
            updateListener?.update()
        }

        doOnStart {
            fadeInAnimator?.start()
        }
        doOnEnd {
            fadeOutAnimator?.start()
        }
        // The delay stays set across restarts from the fade-out's end, so every cycle begins 500
        // ms after the previous fade-out ends.
        startDelay = 500L
    }.also {
        scaleAnimator = it
    }.also { it.start() }


    override fun setShouldPulse(shouldPulse: Boolean) {
        // Hides the icon at once; draw resets its alpha from maxAlpha on the next frame.
        icon?.alpha = 0
        super.setShouldPulse(shouldPulse)
    }

    override fun draw(canvas: Canvas) =
        icon?.run {
            val scaleX = this@PulsarIcon.progress
            val scaleY = this@PulsarIcon.progress
            val pivotX = this@PulsarIcon.centerX
            val pivotY = this@PulsarIcon.centerY
            // Inside the block, alpha and draw resolve to the Drawable. Scaling pivots on the
            // center, so the icon grows outward from it.
            canvas.withScale(scaleX, scaleY, pivotX, pivotY) {
                alpha = maxAlpha
                draw(canvas)
            }
        } ?: Unit

    override fun createAnimators(): List<ValueAnimator> = listOf(listOf(initScaleAnimator()), initAlphaAnimators()).flatten()

    companion object
}
