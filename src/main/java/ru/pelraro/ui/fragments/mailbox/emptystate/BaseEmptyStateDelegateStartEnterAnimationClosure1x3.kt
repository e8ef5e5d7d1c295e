/*
 * Stateless animator callback that only writes a debug log line when the enter animation is
 * cancelled.
 */
package ru.pelraro.ui.fragments.mailbox.emptystate

import android.animation.Animator

internal object BaseEmptyStateDelegateStartEnterAnimationClosure1x3 : (Animator) -> Unit {
    override fun invoke(animator: Animator) {
        BaseEmptyStateDelegate.log.d("Enter animation has been cancelled")
    }
}
