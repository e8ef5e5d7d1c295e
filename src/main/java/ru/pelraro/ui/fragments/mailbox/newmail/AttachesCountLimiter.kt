package ru.pelraro.ui.fragments.mailbox.newmail

import ru.pelraro.logic.content.MailAttacheEntry
import ru.pelraro.logic.content.UploadType

/**
 * Limit attaches to given size in files count
 * If size of attaches doesn't exceed limit, returns input list without changes
 * If size is larger than limit, removes excessive attaches with Type.DEFAULT or returns input list
 * if attaches with type Default don't exceed limit
 */
object AttachesCountLimiter {

    @JvmStatic
    fun limitAttaches(attaches: List<MailAttacheEntry>, maxCount: Int) : List<MailAttacheEntry> {
        // Fast path: the input list itself is returned, not a copy.
        if (attaches.size <= maxCount) {
            return attaches
        }

        val defaultTypeCount = attaches.count { it.uploadType == UploadType.DEFAULT }

        // Non-DEFAULT attaches never count toward the limit, so the result can still exceed
        // maxCount.
        if (defaultTypeCount <= maxCount) {
            //can't remove any more attaches without sending some as cloud attaches.
            //Nothing to do
            return attaches
        }

        //removing extra attaches vs. type default from the list to fit max count
        val result = mutableListOf<MailAttacheEntry>()
        var defaultCount = 0

        for (attache in attaches) {
            if (attache.uploadType == UploadType.DEFAULT) {
                defaultCount++
            }
            // Keeps the first maxCount DEFAULT attaches in order plus all others. Example:
            // maxCount 2 with D,C,D,D gives D,C,D.
            if (defaultCount <= maxCount || attache.uploadType != UploadType.DEFAULT) {
                result.add(attache)
            }
        }

        return result
    }
}
