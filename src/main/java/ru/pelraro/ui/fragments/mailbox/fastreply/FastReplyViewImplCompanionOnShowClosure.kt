/*
 * Animator callback that shows the view but keeps it unclickable, so taps are ignored until clicks
 * are enabled.
 */
package ru.pelraro.ui.fragments.mailbox.fastreply

import android.animation.Animator
import android.view.View

internal class FastReplyViewImplCompanionOnShowClosure(val view: View) : (Animator) -> Unit {
    override fun invoke(animation: Animator) {
        view.visibility = View.VISIBLE
        view.isClickable = false
    }
}
