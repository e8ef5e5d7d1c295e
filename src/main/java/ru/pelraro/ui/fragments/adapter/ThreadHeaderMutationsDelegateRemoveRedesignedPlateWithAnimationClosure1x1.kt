/*
 * Listener that makes the delegate's divider visible when an animation ends; delegate must be set
 * before then, since lateinit throws otherwise.
 */
package ru.pelraro.ui.fragments.adapter

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

class ThreadHeaderMutationsDelegateRemoveRedesignedPlateWithAnimationClosure1x1: AnimatorListenerAdapter() {
    lateinit var delegate: ThreadHeaderMutationsDelegate

    override fun onAnimationEnd(animation: Animator) {
        delegate.adapter.divider?.visibility = View.VISIBLE
    }
}
