/*
 * Turns each kind of mail list item into a MailEntityReference through one
 * MailEntityReferenceMapper that is created per visitor and reused for every call. A thread is
 * never referenced directly: it is resolved to its representation in the folder passed to the
 * constructor, so its reference depends on folderId.
 */
package ru.pelraro.logic.content

import ru.pelraro.data.entities.MailMessage
import ru.pelraro.data.entities.MailThread
import ru.pelraro.data.entities.MailThreadRepresentation
import ru.pelraro.data.entities.MetaThread
import ru.pelraro.logic.cmd.MailEntityReferenceMapper

class MailListItemToReferenceVisitor(private val folderId: Long) : MailListItemVisitor<MailEntityReference> {

    private val mapper = MailEntityReferenceMapper()
    /**
     * Ends in the same createThreadReference call as visitThreadRepresentation, so both entry
     * points give the same kind of reference for one representation.
     */
    override fun visitThread(mailThread: MailThread): MailEntityReference {
        val representation = mailThread.getRepresentationByFolder(folderId)
        return mapper.createThreadReference(representation)
    }

    override fun visitMessage(mailMessage: MailMessage): MailEntityReference {
        return mapper.createMessageReference(mailMessage)
    }

    override fun visitMetaThread(metaThread: MetaThread): MailEntityReference {
        return mapper.createMetaThreadReference(metaThread)
    }

    override fun visitThreadRepresentation(representation: MailThreadRepresentation): MailEntityReference {
        return mapper.createThreadReference(representation)
    }

}
