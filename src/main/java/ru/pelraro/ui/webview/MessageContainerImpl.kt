/*
 * Single-slot holder: takeMessage returns the stored Message and clears it, and setMessage
 * overwrites any previous one.
 */
package ru.pelraro.ui.webview

import android.os.Message

internal class MessageContainerImpl : MessageContainer {
    private var message: Message? = null

    override fun takeMessage(): Message? = message?.also { message = null }

    override fun setMessage(message: Message) {
        this.message = message
    }
}
