package ru.pelraro.ui.fragments.mailbox

import ru.pelraro.data.entities.MailMessageContent

interface MailMessageContentProvider {

    /**
     * Null while the content is not available.
     */
    fun getMessageContent(): MailMessageContent?

    fun getMessageId(): String
}
