/*
 * Minimal handle for showing, hiding, checking and setting the text of a fast reply view.
 */
package ru.pelraro.ui.fragments.mailbox.fastreply

interface FastReplyViewProxy {
    fun hide()
    fun isShown(): Boolean
    fun show()

    fun setReplyText(reply: String)
}
