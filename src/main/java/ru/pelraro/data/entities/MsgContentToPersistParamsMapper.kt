/*
 * Copies a loaded message content entity's body, recipients, date, sender and subject into the
 * linked-message fields of the send persistence parameters, replacing any earlier values, and
 * resets the linked attachment metadata instead of taking it from the entity.
 */
package ru.pelraro.data.entities

import ru.pelraro.ui.fragments.mailbox.newmail.MessageContentEntity

internal object MsgContentToPersistParamsMapper {

    fun fillLinkedMessageInfo(entity: MessageContentEntity, params: SendMessagePersistParamsImpl) {
        with(params) {
            linkedHtmlBody = entity.bodyHTML
            linkedHtmlBodyPlain = entity.bodyPlain
            linkedCc = entity.cc
            linkedBcc = entity.bcc
            linkedDate = entity.fullDate
            linkedFromFull = entity.fromFull
            linkedFrom = entity.from
            linkedSubject = entity.subject
            linkedTo = entity.to
            linkedAttachMetadata = ""
        }
    }

}
