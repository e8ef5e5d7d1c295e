/*
 * Moves this view vertically across the whole screen and back without end, from just below the
 * bottom edge to just above the top, mirroring it vertically at each turn. The animator is created
 * lazily: setVisibility(VISIBLE) posts createAndStartAnimator with a 100 ms delay, and only once
 * the view has a non-zero height. Setting GONE or detaching from the window pauses a running
 * animator, and a later VISIBLE calls start() on it again. INVISIBLE has no case, so the animation
 * keeps running while hidden.
 */
package com.vk.core.ui

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import com.vk.core.util.Screen

class TopBottomAnimView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    companion object

    private var animator: ObjectAnimator? = null
    private var scaleDirection = -1F

    /**
     * With height 0 (not yet laid out) nothing is created, and the call only starts an animator
     * that already exists. Example: height 100 and Screen.realHeight() 2000 give a run from 2100
     * to -100, then back in reverse.
     */
    private fun createAndStartAnimator(view: TopBottomAnimView) {
        if (view.height != 0) {
            val from = (Screen.realHeight() + view.height).toFloat()
            val to = (view.height * -1).toFloat()
            val animator = ObjectAnimator.ofFloat(view, TRANSLATION_Y, from, to).apply {
                duration = 2500
                repeatCount = ValueAnimator.INFINITE
                repeatMode = ValueAnimator.REVERSE
                interpolator = LinearInterpolator()
                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationRepeat(animation: Animator) {
                        // scaleDirection starts at -1, so the first repeat turns the view upside
                        // down and flips the stored value to 1; the next repeat restores it, and
                        // so on.
                        view.scaleY = view.scaleDirection
                        view.scaleDirection *= -1
                    }

                    override fun onAnimationEnd(animation: Animator) {}

                    override fun onAnimationCancel(animation: Animator) {}

                    override fun onAnimationStart(animation: Animator) {}
                })
            }
            view.animator = animator
        }
        // Also reached when no new animator was built, so an existing paused or never-started
        // animator is started here.
        animator?.apply {
            if (isPaused || !isStarted) {
                start()
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        animator?.apply {
            if (isRunning) {
                pause()
            }
        }
    }

    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        when (visibility) {
            VISIBLE -> {
                animator?.apply {
                    if (isPaused || !isStarted) {
                        start()
                    }
                }
                // Only the first VISIBLE schedules creation; the delay gives layout time to assign
                // a height. If the height is still 0 when the post runs, no animator is made and
                // nothing retries until the next VISIBLE.
                if (animator == null) {
                    val view = this

                    postDelayed({
                        createAndStartAnimator(view)
                    }, 100)
                }
            }
            GONE -> animator?.apply {
                if (isRunning) {
                    pause()
                }
            }
        }
    }
}
