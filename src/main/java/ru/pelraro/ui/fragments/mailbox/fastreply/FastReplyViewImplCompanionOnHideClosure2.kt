/*
 * Animator callback that makes the view invisible; unlike GONE, the view still keeps its layout
 * space.
 */
package ru.pelraro.ui.fragments.mailbox.fastreply

import android.animation.Animator
import android.view.View

internal class FastReplyViewImplCompanionOnHideClosure2(val view: View) : (Animator) -> Unit {
    override fun invoke(animation: Animator) {
        view.visibility = View.INVISIBLE
    }
}
