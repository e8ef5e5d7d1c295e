/*
 * Animator callback that turns off clicks on the given view and leaves its visibility unchanged.
 */
package ru.pelraro.ui.fragments.mailbox.fastreply

import android.animation.Animator
import android.view.View

internal class FastReplyViewImplCompanionOnHideClosure(val view: View) : (Animator) -> Unit {
    override fun invoke(animation: Animator) {
        view.isClickable = false
    }
}
