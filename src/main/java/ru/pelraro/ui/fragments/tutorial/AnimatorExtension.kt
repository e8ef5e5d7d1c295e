/*
 * Turns optional lambdas into animation listeners, so callers pass only the callbacks they need
 * and the rest do nothing. The Animator helpers build a listener, register it with addListener and
 * return it, so it can later be removed; several can stack on one animator. The
 * ViewPropertyAnimator helper uses setListener, which replaces any listener set earlier, and
 * returns the same animator for chaining.
 */
package ru.pelraro.ui.fragments.tutorial

import android.animation.Animator
import android.view.ViewPropertyAnimator

fun Animator.createAnimatorListener(
    onEnd: ((Animator) -> Unit)? = null,
    onStart: ((Animator) -> Unit)? = null,
    onCancel: ((Animator) -> Unit)? = null,
    onRepeat: ((Animator) -> Unit)? = null
) = object : Animator.AnimatorListener {
    override fun onAnimationRepeat(animator: Animator) {
        onRepeat?.invoke(animator)
    }

    override fun onAnimationEnd(animator: Animator) {
        onEnd?.invoke(animator)
    }

    override fun onAnimationCancel(animator: Animator) {
        onCancel?.invoke(animator)
    }

    override fun onAnimationStart(animator: Animator) {
        onStart?.invoke(animator)
    }

}.also {
    addListener(it)
}

/**
 * Each call adds a further listener, so calling doOnEnd twice on one animator runs both actions
 * when it ends.
 */
fun Animator.doOnEnd(action: (Animator) -> Unit) = createAnimatorListener(onEnd = action)
fun Animator.doOnStart(action: (Animator) -> Unit) = createAnimatorListener(onStart = action)

fun ViewPropertyAnimator.setListeners(
    onStart: ((Animator) -> Unit)? = null,
    onEnd: ((Animator) -> Unit)? = null,
    onCancel: ((Animator) -> Unit)? = null,
    onRepeat: ((Animator) -> Unit)? = null,
) = apply {
    setListener(object : Animator.AnimatorListener {
        override fun onAnimationStart(animator: Animator) {
            onStart?.invoke(animator)
        }

        override fun onAnimationEnd(animator: Animator) {
            onEnd?.invoke(animator)
        }

        override fun onAnimationCancel(animator: Animator) {
            onCancel?.invoke(animator)
        }

        override fun onAnimationRepeat(animator: Animator) {
            onRepeat?.invoke(animator)
        }
    })
}
