/*
 * Chooses which observable messages merger delegate to build for a folder. Outbox folders get the
 * schedule variant, which receives no chunk bounds. Every other folder gets the plain delegate,
 * with optional top and bottom chunk message ids that default to null.
 */
package ru.pelraro.data.cmd.database

import com.j256.ormlite.dao.Dao

import ru.pelraro.data.entities.MailMessage
import ru.pelraro.data.entities.MailMessageContent
import ru.pelraro.data.entities.MailThread
import ru.pelraro.data.entities.MailThreadRepresentation
import ru.pelraro.logic.content.ContextualMailBoxFolder

class MessagesMergerDelegateCreator {
    fun createDelegate(messagesDao: Dao<MailMessage, Int>, messageContentsDao: Dao<MailMessageContent, Int>,
                            reprsDao: Dao<MailThreadRepresentation, Int>, threadsDao: Dao<MailThread, Int>,
                            coloredLabelsMerger: ColoredLabelsMerger, account: String, folderId: Long,
                            chunkTopMessageId: String? = null, chunkBottomMessageId: String? = null): ObservableMessagesMergerDelegate {
        // For outbox folders, any chunk ids passed in are ignored.
        return if (ContextualMailBoxFolder.isOutbox(folderId)) {
            ObservableScheduleMessagesMergerDelegate(messagesDao, messageContentsDao, reprsDao, threadsDao, coloredLabelsMerger, account, folderId)
        } else {
            ObservableMessagesMergerDelegate(messagesDao, messageContentsDao, reprsDao, threadsDao, coloredLabelsMerger, account, folderId,
                    chunkTopMessageId, chunkBottomMessageId)
        }
    }
}
