/*
 * Animator callback for the end of the content slide-up: it logs the finish first, then runs
 * onFinish.
 */
package ru.pelraro.ui.fragments.mailbox.emptystate

import android.animation.Animator

internal class BaseEmptyStateDelegateAnimateContentSlideUpClosure2(private val onFinish: () -> Unit) : (Animator) -> Unit {
    override fun invoke(animator: Animator) {
        BaseEmptyStateDelegate.log.i("Animating content slide up finished")
        onFinish()
    }
}
