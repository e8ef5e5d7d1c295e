/*
 * Animates the heights of a group of views between zero and a target height. The collapse and
 * expand animators share one update routine, which scales targetHeight by the progress and writes
 * the result to each view's layout params. The optional listener is attached to both animators.
 * Each call replaces the stored views before starting, so the latest call decides which views the
 * running updates change.
 */
package ru.pelraro.uikit.animation

import android.animation.Animator
import android.animation.ValueAnimator
import android.view.View
import kotlin.math.roundToInt

class VerticalCollapsingAnimator(animatorListener: Animator.AnimatorListener? = null, animDuration: Long = 300) {

    private val collapseAnimator = ValueAnimator.ofFloat(1f, 0f).apply {
        addUpdateListener { updateHeights(it) }
        animatorListener?.let { addListener(it) }
        duration = animDuration
    }

    private val expandAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
        addUpdateListener { updateHeights(it) }
        animatorListener?.let { addListener(it) }
        duration = animDuration
    }

    private var views: List<View> = emptyList()
    /**
     * Only expand sets this value. Collapse therefore shrinks from the last expanded height, and a
     * collapse before any expand leaves it at zero, which hides every view at once.
     */
    private var targetHeight: Int = 0

    private fun updateHeights(valueAnimator: ValueAnimator) {
        val progress = valueAnimator.animatedValue as Float
        views.forEach {
            val params = it.layoutParams
            val newHeight = (progress * targetHeight)
            // Below one pixel the view is hidden instead of given a tiny height. For example, a
            // target of 200 at progress 0.004 gives 0.8, so the view is GONE; at 0.01 it gives 2,
            // so the view is VISIBLE with height 2.
            if (newHeight < 1) {
                it.visibility = View.GONE
            } else {
                it.visibility = View.VISIBLE
                params.height = newHeight.roundToInt()
                it.layoutParams = params
            }
        }
    }

    fun collapse(views: List<View>) {
        if (views.isEmpty()) {
            return
        }
        this.views = views
        collapseAnimator.start()
    }

    fun expand(views: List<View>, toHeight: Int) {
        if (views.isEmpty()) {
            return
        }
        targetHeight = toHeight
        this.views = views
        expandAnimator.start()
    }

    companion object
}
