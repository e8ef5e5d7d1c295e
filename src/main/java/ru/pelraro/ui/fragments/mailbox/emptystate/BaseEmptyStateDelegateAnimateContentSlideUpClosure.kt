/*
 * Stateless animator callback that only logs, through BaseEmptyStateDelegate's logger, that the
 * content slide-up started.
 */
package ru.pelraro.ui.fragments.mailbox.emptystate

import android.animation.Animator

internal object BaseEmptyStateDelegateAnimateContentSlideUpClosure : (Animator) -> Unit {
    override fun invoke(animator: Animator) {
        BaseEmptyStateDelegate.log.i("Animating content slide up started")
    }
}
