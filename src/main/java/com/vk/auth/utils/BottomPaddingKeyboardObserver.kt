package com.vk.auth.utils

import android.view.View
import com.vk.core.extensions.setPaddingBottom
import com.vk.core.util.Screen

/**
 * Adjusts a container's bottom padding as the keyboard opens or closes: 12 dp while it is open and
 * 16 dp once it closes, ignoring a null container.
 */
class BottomPaddingKeyboardObserver(
    private val containerView: View?
) : KeyboardController.Observer {
    override fun onKeyboardOpened(height: Int) {
        containerView?.setPaddingBottom(Screen.dp(12))
    }
    override fun onKeyboardClosed() {
        containerView?.setPaddingBottom(Screen.dp(16))
    }
}
