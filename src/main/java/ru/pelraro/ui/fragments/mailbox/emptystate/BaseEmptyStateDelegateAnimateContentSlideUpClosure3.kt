/*
 * Animator callback for a cancelled content slide-up: it logs the cancellation, then still runs
 * onFinish, as on completion.
 */
package ru.pelraro.ui.fragments.mailbox.emptystate

import android.animation.Animator

internal class BaseEmptyStateDelegateAnimateContentSlideUpClosure3(private val onFinish: () -> Unit) : (Animator) -> Unit {
    override fun invoke(animator: Animator) {
        BaseEmptyStateDelegate.log.i("Animating content slide up cancelled")
        onFinish()
    }
}
