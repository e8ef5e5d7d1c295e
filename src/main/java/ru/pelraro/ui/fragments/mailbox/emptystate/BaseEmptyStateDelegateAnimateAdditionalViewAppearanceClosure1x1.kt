/*
 * Animator callback that makes the view given at construction visible, whatever animator invokes
 * it.
 */
package ru.pelraro.ui.fragments.mailbox.emptystate

import android.animation.Animator
import android.view.View

internal class BaseEmptyStateDelegateAnimateAdditionalViewAppearanceClosure1x1(private val view: View) : (Animator) -> Unit {
    override fun invoke(animator: Animator) {
        view.visibility = View.VISIBLE
    }
}
