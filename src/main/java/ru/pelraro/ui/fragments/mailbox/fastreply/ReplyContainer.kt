/*
 * Recipients for a message's reply: to defaults to empty and cc defaults to null.
 */
package ru.pelraro.ui.fragments.mailbox.fastreply

data class ReplyContainer(val msgId: String, val to: String = "", val cc: String? = null)
