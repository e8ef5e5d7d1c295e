/*
 * Animator callback that hides the reply menu fragment's floating menu with GONE, so it takes no
 * layout space; a null menu is skipped.
 */
package ru.pelraro.ui.fragments.mailbox

import android.animation.Animator
import android.view.View

internal class ReplyMenuFragmentFastReplyListenerOnShowFastEditClosure1x1x1(
        private val replyMenuFragment: ReplyMenuFragment): (Animator) -> Unit {
    override fun invoke(animator: Animator) {
        val group = replyMenuFragment.floatingMenu
        group?.visibility = View.GONE
    }
}
