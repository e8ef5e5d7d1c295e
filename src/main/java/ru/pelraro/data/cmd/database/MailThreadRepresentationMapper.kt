/*
 * Merges a freshly loaded MailThreadRepresentation into a stored one. It captures the stored
 * generated id, snippet, local-changes payload and local state, then lets mapFrom copy the new
 * data. Afterwards it restores the id and keeps the old snippet and payload when the new ones are
 * empty. Finally it re-applies pending local edits flagged in the bitmask.
 */
package ru.pelraro.data.cmd.database

import android.text.TextUtils
import ru.pelraro.data.entities.MailThreadRepresentation
import ru.pelraro.logic.content.ChangesBitmask

internal class MailThreadRepresentationMapper {

    /**
     * Uses the same bit rules as for messages: bit 0 restores unread, bit 1 restores flagged, and
     * any of bits 2, 4 or 8 restores the folder id. Other fields stay as mapFrom left them.
     */
    private fun restoreLocalChanges(element: MailThreadRepresentation, localChangesInfo: LocalChangesInfo) {
        element.localChangesBitmask = localChangesInfo.localChangesBitmask
        val bits = ChangesBitmask.Builder(localChangesInfo.localChangesBitmask).build()
        if (bits.isBitSet(0)) {
            element.isUnread = localChangesInfo.isUnread
        }
        if (bits.isBitSet(1)) {
            element.isFlagged = localChangesInfo.isFlagged
        }
        if (bits.isBitSet(2) || bits.isBitSet(4) || bits.isBitSet(8)) {
            element.folderId = localChangesInfo.folderId
        }
    }

    fun mergeRepresentation(from: MailThreadRepresentation, to: MailThreadRepresentation) {
        val id = to.generatedId
        val snippet = to.snippet
        val payload = to.localChangesPayload
        val localChangesInfo = LocalChangesInfo(to.localChangesBitmask,
                to.folderId,
                to.isFlagged,
                to.isUnread)

        to.mapFrom(from, to, true)

        to.generatedId = id
        if (TextUtils.isEmpty(to.snippet)) {
            to.snippet = snippet
        }
        // The stored payload comes back only when the merged one yields an empty folder list; a
        // non-empty list from the new data replaces it.
        if (to.payloadAsFoldersList.isEmpty()) {
            to.localChangesPayload = payload
        }
        // A zero mask skips restoring, so the merged state stands.
        if (localChangesInfo.localChangesBitmask != 0) {
            restoreLocalChanges(to, localChangesInfo)
        }
    }

}
