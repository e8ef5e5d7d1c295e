/*
 * Operations a fast reply view offers: visibility, keyboard and reply text.
 */
package ru.pelraro.ui.fragments.mailbox.fastreply

interface FastReplyView {
    fun show()
    fun hide()

    fun showKeyboard()
    fun hideKeyboard()

    fun setReplyText(reply: String)
}
