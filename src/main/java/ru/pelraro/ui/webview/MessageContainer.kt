/*
 * Holds a pending Android Message for the presenter to take later.
 */
package ru.pelraro.ui.webview

import android.os.Message

interface MessageContainer {
    fun takeMessage(): Message?
    fun setMessage(message: Message)
}
