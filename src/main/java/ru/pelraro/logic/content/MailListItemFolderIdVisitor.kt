/*
 * Visitor that reads the folder id of a mail list item. Messages, meta threads and thread
 * representations return their own folderId, while a MailThread always yields null.
 */
package ru.pelraro.logic.content

import ru.pelraro.data.entities.MailMessage
import ru.pelraro.data.entities.MailThread
import ru.pelraro.data.entities.MailThreadRepresentation
import ru.pelraro.data.entities.MetaThread

class MailListItemFolderIdVisitor : MailListItemVisitor<Long?> {
    override fun visitMessage(mailMessage: MailMessage) = mailMessage.folderId

    override fun visitMetaThread(metaThread: MetaThread) = metaThread.folderId

    override fun visitThreadRepresentation(representation: MailThreadRepresentation) = representation.folderId

    override fun visitThread(mailThread: MailThread): Long? = null

}
