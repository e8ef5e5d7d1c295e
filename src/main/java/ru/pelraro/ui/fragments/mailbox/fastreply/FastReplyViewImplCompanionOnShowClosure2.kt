/*
 * Animator callback that enables clicks on the view without touching its visibility.
 */
package ru.pelraro.ui.fragments.mailbox.fastreply

import android.animation.Animator
import android.view.View

internal class FastReplyViewImplCompanionOnShowClosure2(val view: View) : (Animator) -> Unit {
    override fun invoke(animation: Animator) {
        view.isClickable = true
    }
}
