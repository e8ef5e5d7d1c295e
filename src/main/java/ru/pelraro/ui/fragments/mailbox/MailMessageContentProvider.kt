/*
 * Supplies a message id and that message's content, which may be null.
 */
package ru.pelraro.ui.fragments.mailbox

import ru.pelraro.data.entities.MailMessageContent

interface MailMessageContentProvider {

    val mailMessageContent: MailMessageContent?

    val messageId: String
}
