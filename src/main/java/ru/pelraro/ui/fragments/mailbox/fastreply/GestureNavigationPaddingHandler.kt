/*
 * Computes extra bottom padding for gesture navigation from the window insets and passes it to the
 * refresh callback on each insets dispatch. applyBottomPadding resends the last value, which is 0
 * until insets arrive.
 */
package ru.pelraro.ui.fragments.mailbox.fastreply

import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

class GestureNavigationPaddingHandler(container: View, private val refresh: (Int) -> Unit) {

    private var bottomPadding: Int = 0

    init {
        ViewCompat.setOnApplyWindowInsetsListener(container) { v, windowInsets ->
            handleWindowInsets(v, windowInsets)
        }

        container.requestApplyInsets()
    }

    private fun handleWindowInsets(
        v: View,
        windowInsets: WindowInsetsCompat
    ): WindowInsetsCompat {
        val systemGestureInsets = windowInsets.systemGestureInsets

        // Gesture insets on both sides mean gesture navigation. For example, a gesture bottom of
        // 48 and a window inset bottom of 32 give 16; otherwise the padding is 0.
        if (systemGestureInsets.left != 0 && systemGestureInsets.right != 0) {
            bottomPadding = systemGestureInsets.bottom - windowInsets.systemWindowInsetBottom
        } else {
            bottomPadding = 0
        }

        refresh(bottomPadding)
        return windowInsets
    }

    fun applyBottomPadding() {
        refresh(bottomPadding)
    }
}
