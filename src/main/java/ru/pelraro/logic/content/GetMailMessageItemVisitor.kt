/*
 * Picks the message a reference points to out of a mixed list of mail items. Only plain messages
 * can match, compared by mailMessageId with the reference's entityId. Threads, meta threads and
 * thread representations always give null, so a caller walking the list gets null for every item
 * except the matching message.
 */
package ru.pelraro.logic.content

import ru.pelraro.data.entities.MailMessage
import ru.pelraro.data.entities.MailThread
import ru.pelraro.data.entities.MailThreadRepresentation
import ru.pelraro.data.entities.MetaThread

class GetMailMessageItemVisitor(private val reference: MailEntityReference) : MailListItemVisitor<MailMessage?> {

    override fun visitMessage(mailMessage: MailMessage): MailMessage? {
        return if (mailMessage.mailMessageId != reference.entityId) {
            null
        } else {
            mailMessage
        }
    }

    override fun visitThread(mailThread: MailThread): MailMessage? {
        return null
    }

    override fun visitMetaThread(metaThread: MetaThread): MailMessage? {
        return null
    }

    override fun visitThreadRepresentation(representation: MailThreadRepresentation): MailMessage? {
        return null
    }
}
