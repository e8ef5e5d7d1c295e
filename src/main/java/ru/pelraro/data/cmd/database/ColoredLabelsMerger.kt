/*
 * Reconciles the colored labels stored locally for messages and threads with the label sets
 * received from the server, inserting labels that are new and deleting ones the server no longer
 * reports. Each public merge routes into mergeLabels, which picks the message-label or
 * thread-label table from a boolean flag and compares labels by text within one entity's rows. A
 * message merge is skipped while a ColoredTagsSyncInfo row exists for that message, so unsynced
 * local edits are not overwritten. For a thread holding one message, the thread's labels are also
 * copied onto that message.
 */
package ru.pelraro.data.cmd.database

import com.j256.ormlite.dao.Dao
import java.sql.SQLException
import ru.pelraro.data.entities.ColoredLabels
import ru.pelraro.data.entities.MailMessage
import ru.pelraro.data.entities.MailThreadRepresentation
import ru.pelraro.data.entities.MessageLabel
import ru.pelraro.data.entities.ThreadLabel
import ru.pelraro.data.entities.sync.folders.ColoredTagsSyncInfo
import ru.pelraro.util.log.Level
import ru.pelraro.util.log.Log
import ru.pelraro.util.log.LogConfig

@LogConfig(logTag = "ColoredLabelsMerger", logLevel = Level.D)
class ColoredLabelsMerger(
    daoProvider: DatabaseDaoProvider
) {
    companion object {
        private val log = Log.getLog(ColoredLabelsMerger::class.java)
    }

    /**
     * The message, thread-label and sync-info DAOs are fetched on first use through the getters
     * below, while the message-label DAO is fetched at construction.
     */
    private val messageDaoLazy = lazy { daoProvider.getDao(MailMessage::class.java) }
    private val threadLabelDaoLazy = lazy { daoProvider.getDao(ThreadLabel::class.java) }
    private val syncLabelsDaoLazy = lazy { daoProvider.getDao(ColoredTagsSyncInfo::class.java) }
    private val messageLabelDao = daoProvider.getDao(MessageLabel::class.java)

    /**
     * A sync-info row for the message means label changes made locally are still waiting to be
     * sent; a query failure counts as no pending changes.
     */
    private fun hasLocalLabelChanges(msgId: String): Boolean {
        return try {
            syncLabelsDao
                .queryBuilder()
                .where()
                .eq("mail_id", msgId)
                .queryForFirst() != null
        } catch (e: SQLException) {
            false
        }
    }

    fun mergeMessageLabels(mail: MailMessage) {
        if (hasLocalLabelChanges(mail.mailMessageId)) {
            log.d("Labels changed locally in msg=${mail.mailMessageId} can't be merge until sync")
            return
        }
        try {
            mergeLabels(true, mail.labels, mail.generatedId)
        } catch (e: SQLException) {
            log.e("Can't merge colored labels", e)
        }
    }

    /**
     * Unlike mergeMessageLabels, SQL errors here reach the caller, and a failure in the thread
     * merge skips the single-message copy that follows it.
     */
    @Throws(SQLException::class)
    fun mergeThreadLabels(representation: MailThreadRepresentation) {
        mergeLabels(false, representation.labels, representation.generatedId)
        mergeThreadMessageLabels(representation)
    }

    fun removeMessageLabels(mails: Collection<MailMessage>) {
        try {
            messageLabelDao.deleteBuilder().apply {
                where().`in`("message_id", mails.map { it.mailMessageId })
            }.delete()
        } catch (e: SQLException) {
            log.e("Can't remove colored labels", e)
        }
    }

    /**
     * A null entityId means there is no stored entity to compare against, so server labels are
     * inserted as given. Otherwise local label texts are diffed against the server's: with local
     * {a, b} and server {b, c}, b is removed from the local set, c is queued for insert, and the
     * leftover a is deleted.
     */
    private fun mergeLabels(isMsgLabels: Boolean, serverLabels: Collection<ColoredLabels>, entityId: Int?) {
        val hasServerLabels = serverLabels.isNotEmpty()
        if (entityId == null) {
            if (hasServerLabels) {
                insertLabels(isMsgLabels, serverLabels)
            }
            return
        }
        val localLabels = queryLabels(isMsgLabels, entityId)
        if (localLabels.isNullOrEmpty()) {
            if (hasServerLabels) {
                insertLabels(isMsgLabels, serverLabels)
            }
            return
        }
        if (!hasServerLabels) {
            // Passing null deletes every label row of the entity.
            deleteLabels(isMsgLabels, entityId, null)
            return
        }
        // do merge
        val labelsToInsert = mutableListOf<ColoredLabels>()
        for (labelInfo in serverLabels) {
            if (!localLabels.remove(labelInfo.label)) {
                labelsToInsert.add(labelInfo)
            }
        }
        if (localLabels.isNotEmpty()) {
            deleteLabels(isMsgLabels, entityId, localLabels)
        }
        if (labelsToInsert.isNotEmpty()) {
            insertLabels(isMsgLabels, labelsToInsert)
        }
    }

    private fun mergeThreadMessageLabels(representation: MailThreadRepresentation) {
        // Only a thread with exactly one message has its labels mirrored onto that message.
        if (representation.messagesCount != 1) {
            return
        }
        val messageId = representation.mailMessageId
        if (hasLocalLabelChanges(messageId)) {
            return
        }
        val message = messageDao.queryBuilder().where().eq("_id", representation.mailMessageId).queryForFirst() ?: return
        val messageGeneratedId = message.generatedId
        val coloredLabels = representation.labels
        val messageLabelInfo = mutableListOf<MessageLabel>()
        // Each thread label becomes a MessageLabel tied to the loaded message, so the merge below
        // compares them with the message's own stored labels.
        for (coloredLabel in coloredLabels) {
            messageLabelInfo.add(MessageLabel(coloredLabel.label, message, message.mailMessageId))
        }
        mergeLabels(true, messageLabelInfo, messageGeneratedId)
    }

    /**
     * Collecting into a set drops duplicate label texts and gives mergeLabels a mutable set that
     * it consumes while diffing; a row with a null label throws.
     */
    private fun queryLabels(isMsgLabels: Boolean, entityId: Int): MutableSet<String>?{
        return getLabelDao(isMsgLabels)
            .queryBuilder()
            .where()
            .eq(getLabelColumn(isMsgLabels), entityId)
            .query()
            ?.mapTo(mutableSetOf()) { it.label!! }
    }

    private val messageDao
        get() = messageDaoLazy.value
    private val syncLabelsDao
        get() = syncLabelsDaoLazy.value

    private fun insertLabels(isMsgLabels: Boolean, labels: Collection<ColoredLabels>) {
        if (isMsgLabels) {
            // Elements are cast to the table's entity type, so a label of the other kind throws
            // ClassCastException.
            messageLabelDao.create(labels.map { it as MessageLabel })
        } else {
            threadLabelDao.create(labels.map { it as ThreadLabel })
        }
    }

    private val threadLabelDao
        get() = threadLabelDaoLazy.value

    private fun deleteLabels(isMsgLabels: Boolean,
                             entityId: Int,
                             labels: Collection<String>?) {
        getLabelDao(isMsgLabels)
            .deleteBuilder()
            .apply {
                where().eq(getLabelColumn(isMsgLabels), entityId).apply {
                    // A null or empty list leaves only the entity condition, removing all of that
                    // entity's labels.
                    if (labels?.isNotEmpty() == true) {
                        and().`in`("label", labels)
                    }
                }
            }
            .delete()
    }

    private fun getLabelDao(isMsgLabels: Boolean): Dao<out ColoredLabels, Any> = (if (isMsgLabels) {
        messageLabelDao
    } else {
        threadLabelDao
    })

    private fun getLabelColumn(isMsgLabels: Boolean) = if (isMsgLabels) {
        "message"
    } else {
        "thread"
    }

    @Throws(SQLException::class)
    fun mergeServerThreadLabels(serverLabels: Collection<ThreadLabel>) {
        // With no entity id, the server thread labels are inserted without comparing against
        // stored rows.
        mergeLabels(false, serverLabels, null)
    }

    fun getMessageLabelDao(): Dao<MessageLabel, Any> = messageLabelDao
}
