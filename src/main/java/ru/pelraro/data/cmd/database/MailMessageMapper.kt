/*
 * Merges a freshly loaded MailMessage into a stored one while keeping what the stored row owns.
 * mergeMessage first captures the stored message's generated id, thread id, snippet, meta strings
 * and local-change state. It then lets mapFrom copy from the new message and puts the captured
 * values back. The meta strings are kept only when the mapper is built with shouldUpdateMeta
 * false. Pending local edits marked in the bitmask win over incoming values.
 */
package ru.pelraro.data.cmd.database

import android.text.TextUtils
import ru.pelraro.data.entities.MailMessage
import ru.pelraro.logic.content.ChangesBitmask
import ru.pelraro.util.log.Log

class MailMessageMapper(
        private val shouldUpdateMeta: Boolean = true
) {

    private companion object {
        @Deprecated("There are no reasons to hold the log in this way anymore, just use [ru.pelraro.util.log.Log.getLog]")
        private val log = Log.getLog(MailMessageMapper::class.java)
    }

    /**
     * Re-applies only the fields whose bit is set: bit 0 restores unread, bit 1 restores flagged,
     * and any of bits 2, 4 or 8 restores the folder id. For example, a mask with only bit 1 set
     * keeps the local flag but takes unread and folder from the merged data.
     */
    private fun restoreLocalChanges(element: MailMessage, localChangesInfo: LocalChangesInfo) {
        log.d("saveLocalChanges")
        element.localChangesBitmask = localChangesInfo.localChangesBitmask
        val bits = ChangesBitmask.Builder(localChangesInfo.localChangesBitmask).build()
        if (bits.isBitSet(0)) {
            element.isUnread = localChangesInfo.isUnread
        }
        if (bits.isBitSet(1)) {
            element.isFlagged = localChangesInfo.isFlagged
        }
        if (bits.isBitSet(2) || bits.isBitSet(4) || bits.isBitSet(8)) {
            log.d("saveLocalChanges ChangesBitmask.SPAM_NOSPAM_BIT_INDEX) || bits.getBit(ChangesBitmask.MOVE_BIT_INDEX || bits.getBit(ChangesBitmask.UNSUBSCRIBE_BIT_INDEX)")
            element.setFolderId(localChangesInfo.folderId)
        }
    }

    fun mergeMessage(from: MailMessage, to: MailMessage) {
        // These values are read before mapFrom because that call overwrites `to` with data from
        // `from`.
        val id = to.generatedId
        val threadId = to.mailThreadId
        val snippet = to.snippet
        val localChangesInfo = LocalChangesInfo(to.localChangesBitmask,
                to.getFolderId(),
                to.isFlagged,
                to.isUnread)
        val metaData = to.metaData
        val paymentsMeta: String = to.mailPaymentsMeta
        val goToActionMeta: String = to.goToActionMeta
        val eventICSMeta: String = to.eventICSMeta
        val eventMLMeta: String = to.eventMLMeta
        to.mapFrom(from, to)
        if (!shouldUpdateMeta) {
            to.metaData = metaData
            to.mailPaymentsMeta = paymentsMeta
            to.goToActionMeta = goToActionMeta
            to.eventICSMeta = eventICSMeta
            to.eventMLMeta = eventMLMeta
        }
        // The generated id is always put back, so the merged object still refers to the stored
        // row.
        to.generatedId = id
        // Thread id and snippet fall back to the old values only when the new data leaves them
        // null or empty.
        if (to.mailThreadId == null) {
            to.mailThreadId = threadId
        }
        if (TextUtils.isEmpty(to.snippet)) {
            to.snippet = snippet
        }
        // A zero mask means no pending local edits, so the incoming values stay.
        if (localChangesInfo.localChangesBitmask != 0) {
            restoreLocalChanges(to, localChangesInfo)
        }
    }
}
