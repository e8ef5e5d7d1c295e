/*
 * Animator callback that makes the reply menu fragment's floating menu visible; when that menu is
 * null, nothing happens.
 */
package ru.pelraro.ui.fragments.mailbox

import android.animation.Animator
import android.view.View

internal class ReplyMenuFragmentFastReplyListenerOnShowCarouselClosure1x1x1(
        private val replyMenuFragment: ReplyMenuFragment): (Animator) -> Unit {
    override fun invoke(animator: Animator) {
        val group = replyMenuFragment.floatingMenu
        group?.visibility = View.VISIBLE
    }
}
