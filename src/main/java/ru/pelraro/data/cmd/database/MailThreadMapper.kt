/*
 * Copies server-side thread fields from one MailThread onto a stored one and hands metadata
 * merging to the TransactionMetaDataMerger passed in.
 */
package ru.pelraro.data.cmd.database

import ru.pelraro.data.entities.MailThread
import ru.pelraro.data.entities.Property

class MailThreadMapper(private val transactionMetaDataMerger: MergeThreadsDelegate.TransactionMetaDataMerger) {

    /**
     * Copies lastModified from element to old unless element's value is exactly 1; in that case
     * old keeps its own.
     */
    private fun copyLastModified(element: MailThread, old: MailThread) {
        if (element.lastModified != 1L) {
            old.lastModified = element.lastModified
        }
    }

    fun mergeThread(from: MailThread, to: MailThread) {
        copyLastModified(from, to)

        to.accountName = from.accountName
        to.id = from.id
        to.priority = from.priority
        to.messagesCount = from.messagesCount
        to.snoozeDate = from.snoozeDate
        to.deliveryDate = from.deliveryDate

        // An UNDEFINED smart-reply value leaves the target's existing setting untouched.
        if (from.smartReplyProperty != Property.UNDEFINED) {
            to.setHasSmartReply(from.smartReplyProperty)
        }
        transactionMetaDataMerger.mergeMetaData(from, to)
        // Assigned after mergeMetaData runs, so this field ends up with the source value whatever
        // the merger did.
        to.statementStatusesMeta = from.statementStatusesMeta
    }
}
