/*
 * Tracks keyboard state from window insets in a process-wide object. Each new bottom inset is
 * stored and broadcast to registered observers as opened or closed, judged against a 100 dp
 * threshold. Observers stay in the set until removed explicitly.
 */
package com.vk.auth.utils

import android.graphics.Rect
import com.vk.api.sdk.utils.VKUtils

object KeyboardController {

    private val keyboardOpenThreshold = VKUtils.dp(100)
    private var keyboardBottomInset = 0
    private val observers = mutableSetOf<Observer>()

    fun onApplyWindowInsets(insets: Rect) {
        // An inset whose bottom equals the stored value is dropped. A change between two values
        // below the threshold still reports closed again.
        if (keyboardBottomInset == insets.bottom) return

        keyboardBottomInset = insets.bottom
        if (keyboardBottomInset > keyboardOpenThreshold) {
            observers.forEach { it.onKeyboardOpened(keyboardBottomInset) }
        } else {
            observers.forEach(Observer::onKeyboardClosed)
        }
    }

    fun addObserver(observer: Observer) {
        observers += observer
    }

    fun getKeyboardHeight(): Int {
        // When the stored inset is zero, whether none has arrived yet or the keyboard closed, the
        // threshold value is returned instead.
        return if (keyboardBottomInset == 0) {
            keyboardOpenThreshold
        } else {
            keyboardBottomInset
        }
    }

    fun isKeyboardOpened(): Boolean {
        return keyboardBottomInset > keyboardOpenThreshold
    }

    fun removeObserver(observer: Observer) {
        observers -= observer
    }

    interface Observer {
        fun onKeyboardOpened(height: Int)
        fun onKeyboardClosed()
    }
}
