/*
 * Produces a string sort token for any mail list item by handing it to one SortToken helper kept
 * for the life of the visitor. Threads are first narrowed to their representation in the folder
 * fixed at construction, so one thread can sort differently per folder.
 */
package ru.pelraro.logic.content

import ru.pelraro.data.entities.MailMessage
import ru.pelraro.data.entities.MailThread
import ru.pelraro.data.entities.MailThreadRepresentation
import ru.pelraro.data.entities.MetaThread
import ru.pelraro.logic.cmd.MailEntityReferenceMapper

class MailListItemSortTokenVisitor(private val folderId: Long) : MailListItemVisitor<String> {

    private val sortToken = MailEntityReferenceMapper.SortToken()
    /**
     * Follows the same path as visitThreadRepresentation, so a thread and its representation in
     * folderId give the same token.
     */
    override fun visitThread(mailThread: MailThread): String {
        val representation = mailThread.getRepresentationByFolder(folderId)
        return sortToken.threadSortToken(representation)
    }

    override fun visitMessage(mailMessage: MailMessage): String {
        return sortToken.messageSortToken(mailMessage)
    }

    override fun visitMetaThread(metaThread: MetaThread): String {
        return sortToken.metaThreadSortToken(metaThread)
    }

    override fun visitThreadRepresentation(representation: MailThreadRepresentation): String {
        return sortToken.threadSortToken(representation)
    }
}
