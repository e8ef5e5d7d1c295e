/*
 * Adapts a Runnable into an animator listener that runs it from onAnimationEnd and ignores the
 * other callbacks.
 */
package ru.pelraro.ui.fragments.mailbox

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

class SearchMailsFragmentAnimateToolbarLayoutClosure internal constructor(private val endAction: Runnable): AnimatorListenerAdapter() {
    override fun onAnimationEnd(animator: Animator) {
        endAction.run()
    }
}
