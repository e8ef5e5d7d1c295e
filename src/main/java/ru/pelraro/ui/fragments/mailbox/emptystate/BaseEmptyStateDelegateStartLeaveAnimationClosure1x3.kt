/*
 * Stateless animator callback that only writes a debug log line when the leave animation is
 * cancelled.
 */
package ru.pelraro.ui.fragments.mailbox.emptystate

import android.animation.Animator

internal object BaseEmptyStateDelegateStartLeaveAnimationClosure1x3 : (Animator) -> Unit {
    override fun invoke(animator: Animator) {
        BaseEmptyStateDelegate.log.d("Leave animation has been cancelled")
    }
}
