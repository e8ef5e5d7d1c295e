/*
 * Finds the MailThread a reference points to among mail list items. Only visitThread can return a
 * value, when the thread's id equals the reference's entityId. Messages, meta threads and
 * representations always give null, so representations are never matched here.
 */
package ru.pelraro.logic.content

import ru.pelraro.data.entities.MailMessage
import ru.pelraro.data.entities.MailThread
import ru.pelraro.data.entities.MailThreadRepresentation
import ru.pelraro.data.entities.MetaThread

class GetMailThreadVisitor(private val reference: MailEntityReference) : MailListItemVisitor<MailThread?> {
    override fun visitMessage(mailMessage: MailMessage): MailThread? {
        return null
    }

    override fun visitThread(mailThread: MailThread): MailThread? {
        return if (mailThread.id != reference.entityId) {
            null
        } else {
            mailThread
        }
    }

    override fun visitMetaThread(metaThread: MetaThread): MailThread? {
        return null
    }

    override fun visitThreadRepresentation(representation: MailThreadRepresentation): MailThread? {
        return null
    }
}
