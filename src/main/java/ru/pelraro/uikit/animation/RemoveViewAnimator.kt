/*
 * Holds removal settings and a helper that removes a view from its container and hides the
 * container once it has no children left.
 */
package ru.pelraro.uikit.animation

import android.animation.Animator
import android.view.View
import android.view.ViewGroup

class RemoveViewAnimator {

    class Config(
        private val alphaDuration: Long = 300L,
        private val collapseDuration: Long = 300L,
        private val animListeners: MutableList<Animator.AnimatorListener> = mutableListOf(),
        private val alphaAnimateChildViews: Boolean = false
    )

    internal fun removeViewHidingEmpty(container: ViewGroup, view: View) {
        container.removeView(view)
        /**
         * GONE rather than INVISIBLE, so an empty container takes no layout space.
         */
        if (container.childCount == 0) {
            container.visibility = View.GONE
        }
    }

    companion object
}
