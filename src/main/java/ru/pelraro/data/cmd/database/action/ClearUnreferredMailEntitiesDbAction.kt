/*
 * Removes, per account, mail rows that nothing in the references table or in a parent table points
 * to any more, and returns the total number of rows deleted. Each step builds ORMLite subqueries
 * on the inherited DAOs and feeds them into the NOT IN, IN or NOT EXISTS clause of a delete
 * builder, so each removal runs as a single delete statement. The public entry point runs the
 * steps in a fixed order, because later steps find rows that the earlier steps have just orphaned.
 */
package ru.pelraro.data.cmd.database.action

import java.sql.SQLException
import ru.pelraro.data.cmd.database.DatabaseDaoProvider
import ru.pelraro.logic.content.MailEntityContainerType
import ru.pelraro.logic.content.MailEntityType

class ClearUnreferredMailEntitiesDbAction(dao : DatabaseDaoProvider) : DatabaseAction(dao) {
    /**
     * Wraps a column expression for selectRaw, so the subquery yields BIGINT values that can be
     * compared against folder_id.
     */
    companion object {
        /*
        QueryBuilder escapes column names given to selectColumns, so the cast
        is built as a raw select expression instead
         */
        private fun String.castToBigInt() = "cast($this as BIGINT)"
    }
    @Throws(SQLException::class)
    private fun deleteUnreferencedThreads(accountName: String): Int {
        // This subquery is not filtered by account, so a thread survives if a representation row
        // of any account points at it.
        val threadsWithRepresentations = threadRepresDao.queryBuilder()
                .apply { selectColumns("mail_thread") }
        return threadsDao.deleteBuilder().apply {
            where().eq("account",accountName).and().notIn("id",threadsWithRepresentations)
        }.delete()
    }

    @Throws(SQLException::class)
    private fun deleteOrphanedMessageContents(accountName: String): Int {
        // Message _id values for the account; content rows whose _id matches none of them count as
        // orphaned.
        val messagesWithThread = messagesDao.queryBuilder()
                .apply { selectColumns("_id").where().eq("account",accountName) }
        return messageContentsDao.deleteBuilder().apply {
            where().eq("account",accountName).and().notIn("_id", messagesWithThread)
        }.delete()
    }

    @Throws(SQLException::class)
    private fun deleteUnreferencedMessages(accountName: String): Int{
        val referencedMessagesByAccount = referencesDao.queryBuilder()
                .apply { selectColumns("entity_id").where()
                        .eq("account", accountName)
                        .and()
                        .eq("entity_type", MailEntityType.MESSAGE)
                }

        // Threads placed in a folder; messages whose mail_thread_id appears here are kept even
        // without a direct reference.
        val threadWithMessages = referencesDao.queryBuilder()
                .apply { selectColumns("entity_id").where()
                        .eq("account", accountName)
                        .and()
                        .eq("container_type", MailEntityContainerType.FOLDER)
                        .and()
                        .eq("entity_type", MailEntityType.THREAD)
                }
        return messagesDao.deleteBuilder().apply {
            val where = where()
                    .eq("account",accountName)
                    .and()
                    .notIn("_id",referencedMessagesByAccount)
                    .and()
                    .notIn("mail_thread_id", threadWithMessages) //except messages that belong to any thread anyway
            // Each registered filter gets the same where builder and may add conditions before the
            // delete runs.
            MessagesBeingRemovedFilters.filters.forEach {
                it.filter(where)
            }
        }.delete()
    }

    @Throws(SQLException::class)
    private fun deleteUnreferencedMetaThreads(accountName: String): Int {
        // These are the entity_id values of META_THREAD references inside folders, cast so they
        // compare with folder_id as BIGINT; a meta thread is removed when its folder_id is not
        // among them.
        val referencedFolders = referencesDao.queryBuilder()
                .apply { selectRaw("entity_id".castToBigInt()).where()
                        .eq("account", accountName)
                        .and()
                        .eq("container_type", MailEntityContainerType.FOLDER)
                        .and()
                        .eq("entity_type", MailEntityType.META_THREAD)
                }
        return metaThreadsDao.deleteBuilder().apply {
            where()
                    .eq("account",accountName)
                    .and()
                    .not()
                    .`in`("folder_id",referencedFolders)
        }.delete()
    }

    @Throws(SQLException::class)
    private fun deleteUnreferencedThreadRepresentations(accountName: String): Int {
        // This is a correlated subquery: the raw clause names the joined mail_thread table, so it
        // only matches a folder reference to the representation's own thread.
        val folderThreadReferences = referencesDao.queryBuilder().apply {
            where().eq("account",accountName)
                    .and()
                    .eq("container_type",MailEntityContainerType.FOLDER)
                    .and()
                    .eq("entity_type",MailEntityType.THREAD)
                    .and()
                    .raw("entity_id = `mail_thread`._id")
        }
        val threadsByAccount = threadsDao.queryBuilder().apply {
            where().eq("account",accountName)
        }
        // Selects representations whose thread belongs to the account and has no THREAD reference
        // in any folder; they are then deleted by _id through the IN below.
        val unreferencedThreadRepresentations =
                threadRepresDao
                        .queryBuilder()
                        .apply { selectColumns("_id").join(threadsByAccount).where().not().exists(folderThreadReferences) }
        return threadRepresDao
                .deleteBuilder()
                .apply { where().`in`("_id", unreferencedThreadRepresentations) }
                .delete()
    }

    @Throws(SQLException::class)
    fun clearUnreferencedEntities(account: String, cleanUpContents: Boolean): Int {
        // Order matters here. Take a thread T whose only representation R has lost its folder
        // reference: R is removed first, then T is removed in the same call. Message contents are
        // checked only after the messages are gone. The result is the sum of the rows each step
        // deleted.
        return deleteUnreferencedThreadRepresentations(account) +
                deleteUnreferencedMessages(account) +
                deleteUnreferencedThreads(account) +
                (if (cleanUpContents) deleteOrphanedMessageContents(account) else 0) +
                deleteUnreferencedMetaThreads(account)
    }
}
