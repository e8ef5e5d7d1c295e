/*
 * Writes mail list items into the database, merging each server item into any stored row with the
 * same id and account before a create-or-update. insertEntities sends every item through
 * InsertItemVisitor and adds up the row counts that each visit returns. A thread carries its
 * representations, which are merged into the stored thread's representations, attached to the
 * stored thread, or created directly when no thread was stored. Colored labels are merged along
 * the way. The mappers and the label merger are built once per action and shared by all items it
 * inserts.
 */
package ru.pelraro.data.cmd.database.action

import java.sql.SQLException
import ru.pelraro.data.cmd.database.ColoredLabelsMerger
import ru.pelraro.data.cmd.database.DatabaseDaoProvider
import ru.pelraro.data.cmd.database.MailMessageMapper
import ru.pelraro.data.cmd.database.MailThreadMapper
import ru.pelraro.data.cmd.database.MailThreadRepresentationMapper
import ru.pelraro.data.cmd.database.MergeThreads
import ru.pelraro.data.entities.MailMessage
import ru.pelraro.data.entities.MailThread
import ru.pelraro.data.entities.MailThreadRepresentation
import ru.pelraro.data.entities.MetaThread
import ru.pelraro.logic.content.MailListItem
import ru.pelraro.logic.content.MailListItemShortDescriptionVisitor
import ru.pelraro.logic.content.MailListItemVisitor
import ru.pelraro.util.log.Level
import ru.pelraro.util.log.Log
import ru.pelraro.util.log.LogConfig

@LogConfig(logLevel = Level.D, logTag = "InsertMailEntitiesDbAction")
class InsertMailEntitiesDbAction internal constructor(daoProvider: DatabaseDaoProvider, shouldUpdateMailMeta: Boolean = true) : DatabaseAction(daoProvider) {
    companion object {
        private val log = Log.getLog(InsertMailEntitiesDbAction::class.java)
    }

    private val insertVisitor = InsertItemVisitor()
    private val shortDescriptionVisitor = MailListItemShortDescriptionVisitor()
    /**
     * shouldUpdateMailMeta reaches only the message mapper, so it changes how messages merge but
     * not threads or representations.
     */
    private val messageMapper = MailMessageMapper(shouldUpdateMailMeta)
    private val threadRepresentationMapper = MailThreadRepresentationMapper()
    /**
     * Thread merging goes through a metadata merger backed by orderDao.
     */
    private val threadMapper = MailThreadMapper(MergeThreads.TransactionMetaDataMergerImpl(orderDao))
    private val coloredLabelsMerger = ColoredLabelsMerger(daoProvider)

    /**
     * Returns the sum of per-item counts, so an empty list gives 0; an SQLException from one item
     * stops the loop, and items before it have already been written by this method.
     */
    @Throws(SQLException::class)
    fun insertEntities(entities: List<MailListItem<*>>): Int = entities
            .map { it.acceptVisitor(insertVisitor) }
            .sum()

    /**
     * Inner class so each visit can reach the DAOs, mappers and label merger of the enclosing
     * action; every visit returns a count of rows handled.
     */
    private inner class InsertItemVisitor : MailListItemVisitor<Int> {
        private fun logInsert(item: MailListItem<*>, isNew: Boolean) {
            log.d((if (isNew) "Insert" else "Update") +
                    " " +
                    item.acceptVisitor(shortDescriptionVisitor))
        }

        @Throws(SQLException::class)
        override fun visitThread(server: MailThread): Int {
            // Matches on both server id and account; queryForFirst gives null when nothing is
            // stored yet.
            val mailThread = threadsDao.queryBuilder()
                    .where()
                    .eq("_id", server.id)
                    .and()
                    .eq("account", server.accountName)
                    .queryForFirst()
            // When a stored thread exists, server data is merged into it and the stored object is
            // saved, so its generated id decides which row is updated; otherwise the server object
            // is saved as is.
            val updateThread: MailThread = if (mailThread != null) {
                threadMapper.mergeThread(server, mailThread)
                mailThread
            } else {
                server
            }
            val operationResult = threadsDao.createOrUpdate(updateThread)
            var processed = operationResult.numLinesChanged
            // Logs the server object even when the merged stored thread was the one written.
            logInsert(server, operationResult.isCreated)
            // Representations are attached to the thread that was already stored, if any
            for (representation in server.mailThreadRepresentations) {
                // mailThread is null for a new thread, which sends each representation down the
                // direct-create path.
                insertThreadRepresentation(representation, mailThread)
                // The count grows once per representation whichever branch runs, so an updated
                // thread with two representations returns 1 + 2 = 3.
                ++processed
            }
            return processed
        }

        // Representations are written only through their owning thread, so visiting one alone
        // changes nothing and counts 0.
        override fun visitThreadRepresentation(representation: MailThreadRepresentation) = 0

        @Throws(SQLException::class)
        override fun visitMetaThread(metaThread: MetaThread): Int {
            // Meta threads are matched by folder id and account, not by their own id.
            val mailThread = metaThreadsDao.queryBuilder()
                    .where()
                    .eq("folder_id", metaThread.folderId)
                    .and()
                    .eq("account", metaThread.getAccount())
                    .queryForFirst()
            if (mailThread != null) {
                // Copying the stored generated id makes createOrUpdate update the existing row
                // instead of inserting a second one for the same folder.
                metaThread.generatedId = mailThread.generatedId
            }
            val operationResult = metaThreadsDao.createOrUpdate(metaThread)
            logInsert(metaThread, operationResult.isCreated)
            return operationResult.numLinesChanged
        }

        @Throws(SQLException::class)
        override fun visitMessage(server: MailMessage): Int {
            val mailMessage = messagesDao.queryBuilder()
                    .where()
                    .eq("_id", server.id)
                    .and()
                    .eq("account", server.accountName)
                    .queryForFirst()
            val resultMessage: MailMessage = if (mailMessage != null) {
                messageMapper.mergeMessage(server, mailMessage)
                mailMessage
            } else {
                server
            }
            val operationResult = messagesDao.createOrUpdate(resultMessage)
            // Logs the merged object, unlike visitThread, which logs the server one.
            logInsert(resultMessage, operationResult.isCreated)
            return operationResult.numLinesChanged
        }

        @Suppress("ComplexMethod")
        @Throws(SQLException::class)
        private fun insertThreadRepresentation(serverRepres: MailThreadRepresentation, localThread: MailThread?) {
            if (localThread != null) {
                // Looks up the representation by folder and by the stored thread's generated id,
                // not the server thread id.
                val existingRepresentation = threadRepresDao.queryBuilder()
                        .where()
                        .eq("folder_id", serverRepres.folderId)
                        .and()
                        .eq("mail_thread", localThread.generatedId)
                        .queryForFirst()
                if (existingRepresentation != null) {
                    // Server fields are merged into the stored representation, which is then
                    // updated and has its labels merged.
                    threadRepresentationMapper.mergeRepresentation(serverRepres, existingRepresentation)
                    threadRepresDao.update(existingRepresentation)
                    coloredLabelsMerger.mergeThreadLabels(existingRepresentation)
                    logInsert(serverRepres, false)
                } else {
                    // The new representation is linked to the stored thread and added to its
                    // collection; no DAO write happens in this branch.
                    serverRepres.mailThread = localThread
                    localThread.mailThreadRepresentations.add(serverRepres)
                    coloredLabelsMerger.mergeServerThreadLabels(serverRepres.labels)
                    logInsert(serverRepres, true)
                }
            } else {
                // With no stored thread the representation is inserted directly.
                threadRepresDao.create(serverRepres)
                coloredLabelsMerger.mergeServerThreadLabels(serverRepres.labels)
                logInsert(serverRepres, true)
            }
        }

    }
}
