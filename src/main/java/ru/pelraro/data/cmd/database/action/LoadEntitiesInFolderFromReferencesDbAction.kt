/*
 * Reads a folder's mail list items by paging through stored references and resolving each one to a
 * message, a thread representation or a meta thread. loadEntities sorts and pages the references,
 * loads each referenced entity, and fills in attachments when asked. It deletes references whose
 * entity is gone, reports entities without an id, and drops meta threads with no messages.
 * getMessagesFromReferences resolves only message references and deletes stale ones in the same
 * way. The context is used only for the null-id report.
 */
package ru.pelraro.data.cmd.database.action

import android.content.Context
import java.sql.SQLException
import ru.pelraro.data.cmd.database.DatabaseDaoProvider
import ru.pelraro.data.entities.Attach
import ru.pelraro.data.entities.MailMessage
import ru.pelraro.data.entities.MailThreadRepresentation
import ru.pelraro.data.entities.MetaThread
import ru.pelraro.logic.content.AttachInformation
import ru.pelraro.logic.content.ContextualMailBoxFolder
import ru.pelraro.logic.content.MailEntityContainerType
import ru.pelraro.logic.content.MailEntityReference
import ru.pelraro.logic.content.MailEntityType
import ru.pelraro.logic.content.MailItem
import ru.pelraro.logic.content.MailListItem
import ru.pelraro.util.asserter.Assertions
import ru.pelraro.util.asserter.Descriptions
import ru.pelraro.util.log.Level
import ru.pelraro.util.log.Log
import ru.pelraro.util.log.LogConfig

@LogConfig(logLevel = Level.D, logTag = "LoadEntitiesInFolderFromReferencesDbAction")
class LoadEntitiesInFolderFromReferencesDbAction internal constructor(daoProvider: DatabaseDaoProvider, private val context: Context) : DatabaseAction(daoProvider) {
    companion object {
        private val log = Log.getLog(LoadEntitiesInFolderFromReferencesDbAction::class.java)
    }

    /**
     * Sends an IllegalStateException report that carries both the entity's and the reference's ids
     * and types, so the mismatch can be traced.
     */
    private fun reportNullId(entity: MailListItem<*>, entityReference: MailEntityReference) {
        Assertions.forTag(context, "LoadEntitiesNullId").report("Null id for mail item entity read by reference",
                IllegalStateException("Null id for mail item entity read by reference"),
                Descriptions.composite(
                        Descriptions.constant("Entity id: " + entity.id),
                        Descriptions.constant("Entity generated id: " + entity.generatedId),
                        Descriptions.constant("Reference type: " + entityReference.entityType),
                        Descriptions.constant("Reference id: " + entityReference.entityId),
                        Descriptions.constant("Reference generated id: " + entityReference.generatedId),
                        Descriptions.constant("Reference container type: " + entityReference.containerType)))

    }

    /**
     * Returns null when no message with this account and server id is stored.
     */
    @Throws(SQLException::class)
    fun findMessage(account: String, messageId: String): MailMessage? =
            messagesDao.queryBuilder()
                    .where()
                    .eq("account", account)
                    .and()
                    .eq("_id", messageId)
                    .queryForFirst()

    /**
     * Resolves a server thread id to its representation inside one folder; returns null when the
     * thread is not stored or has no representation there.
     */
    @Throws(SQLException::class)
    fun findThread(account: String, threadId: String, folderId: String): MailThreadRepresentation? {
        val threadsBuilder = threadsDao.queryBuilder()
        // The subquery selects only the generated id column, so the in clause compares it with
        // mail_thread.
        threadsBuilder.selectColumns("id").where()
                .eq("account", account)
                .and()
                .eq("_id", threadId)
        return threadRepresDao.queryBuilder()
                .where()
                .eq("folder_id", folderId)
                .and()
                .`in`("mail_thread", threadsBuilder)
                .queryForFirst()
    }

    /**
     * Called with the reference's entity id as folderId, so meta thread references identify their
     * meta thread by folder.
     */
    @Throws(SQLException::class)
    private fun findMetaThread(account: String, folderId: String): MetaThread? =
            metaThreadsDao.queryBuilder()
                    .where()
                    .eq("account", account)
                    .and()
                    .eq("folder_id", folderId)
                    .queryForFirst()


    /**
     * Selects only the attachment columns and returns an empty list when no content row exists.
     * The order is attachments with ATTACHMENT disposition, then cloud, cloud stock and links.
     */
    @Throws(SQLException::class)
    private fun loadAttaches(account: String, messageId: String): List<AttachInformation> {
        val result = messageContentsDao.queryBuilder()
                .selectColumns("attachments", "attach_cloud", "attach_cloud_stock", "attachlinks")
                .where()
                .eq("account", account)
                .and()
                .eq("_id", messageId)
                .queryForFirst() ?: return emptyList()
        val attaches = ArrayList<AttachInformation>()
        attaches.addAll(result.getAttachList(Attach.Disposition.ATTACHMENT))
        attaches.addAll(result.attachmentsCloud)
        attaches.addAll(result.attachmentsCloudStock)
        attaches.addAll(result.attachLinksList)
        return attaches
    }

    @Throws(SQLException::class)
    fun loadEntities(account: String, folderId: Long, offset: Long, limit: Long, readableOnly: Boolean, withAttachments: Boolean): List<MailListItem<*>> {
        val isInOutbox = ContextualMailBoxFolder.isOutbox(folderId)
        val questionBuilder = referencesDao.queryBuilder()
                .orderBy("sort_token", isInOutbox)
                .offset(offset)
                .limit(limit)
                .where()
                .eq("account", account)
                .and()
                .eq("container_type", MailEntityContainerType.FOLDER)
                .and()
                .eq("container_id", folderId)

        if (readableOnly) {
            // Meta threads are left out when only readable items are wanted.
            questionBuilder.and().not().eq("entity_type", MailEntityType.META_THREAD)
        }

        val references = questionBuilder.query()
        val result = ArrayList<MailListItem<*>>()
        for (reference in references) {
            val entity = when (reference.entityType) {
                MailEntityType.MESSAGE -> findMessage(account, reference.entityId)
                // containerId equals folderId here because of the container_id filter above.
                MailEntityType.THREAD -> findThread(account, reference.entityId, reference.containerId)
                MailEntityType.META_THREAD -> findMetaThread(account, reference.entityId)
            }
            // Attachments are loaded only for mail items that report having them, keyed by their
            // message id.
            if (withAttachments && entity is MailItem<*> && entity.hasAttach()) {
                entity.attaches = loadAttaches(account, entity.mailMessageId)
            }
            // A reference whose entity no longer exists is stale and gets removed
            if (entity == null) {
                log.e("Unable to get entity for reference " + reference)
                referencesDao.delete(reference)
            }

            // A null entity gives null without a report, since its reference was just deleted; an
            // entity with a null id is reported and skipped.
            val validatedEntity = when {
                entity?.id == null -> {
                    if (entity != null) {
                        reportNullId(entity, reference)
                    }
                    null
                }
                // Empty meta threads are skipped, but their references are kept.
                entity is MetaThread && entity.messagesCount == 0 -> null
                else -> entity
            }
            if (validatedEntity != null) {
                result.add(validatedEntity)
            }
        }
        return result
    }

    /**
     * Ignores references of any other type and keeps the input order. A missing message drops its
     * reference from the database and from the result.
     */
    @Throws(SQLException::class)
    fun getMessagesFromReferences(account: String, references: List<MailEntityReference>): List<MailMessage> {
        val filteredReferences = ArrayList<MailEntityReference>()
        for (tempReference in references) {
            if (tempReference.entityType == MailEntityType.MESSAGE) {
                filteredReferences.add(tempReference)
            }
        }
        val result = ArrayList<MailMessage>()
        for (tempReference in filteredReferences) {
            val temp = findMessage(account, tempReference.entityId)
            if (temp == null) {
                log.e("Unable to get entity for reference " + tempReference)
                referencesDao.delete(tempReference)
            }
            if (temp != null) {
                result.add(temp)
            }
        }
        return result
    }
}
