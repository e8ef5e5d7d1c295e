/*
 * Contract for opening a message, optionally within a thread, or one of its attachments.
 */
package ru.pelraro.ui.fragments.mailbox

interface OpenMessageAndAttachResolver {

    fun openMessage(messageId: String, threadId: String?)
    fun openAttachment(messageId: String, attachPartId: String)
}
