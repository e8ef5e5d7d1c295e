/*
 * Stateless animator callback that only writes a debug log line when the enter animation finishes.
 */
package ru.pelraro.ui.fragments.mailbox.emptystate

import android.animation.Animator

internal object BaseEmptyStateDelegateStartEnterAnimationClosure1x1 : (Animator) -> Unit {
    override fun invoke(animator: Animator) {
        BaseEmptyStateDelegate.log.d("Enter animation has finished")
    }
}
