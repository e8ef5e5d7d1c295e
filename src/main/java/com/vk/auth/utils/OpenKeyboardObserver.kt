package com.vk.auth.utils

import android.view.View

/**
 * Runs an action on the view's message queue after each keyboard opening. A still-pending run is
 * removed first, so quick repeated openings trigger it once; closing does nothing.
 */
class OpenKeyboardObserver(
    private val attachView: View?,
    private val action: () -> Unit
) : KeyboardController.Observer {

    val runnable = Runnable { runAction() }

    override fun onKeyboardOpened(height: Int) {
        attachView?.removeCallbacks(runnable)
        attachView?.post(runnable)
    }

    override fun onKeyboardClosed() {
    }

    private fun runAction() {
        action.invoke()
    }
}
