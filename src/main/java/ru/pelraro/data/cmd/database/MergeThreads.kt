/*
 * Merges a chunk of mail threads for one folder into the database. The base merge runs through a
 * MergeThreadsDelegate that gets the representations and messages DAOs, the chunk bounds, and a
 * metadata merger. When isFullThreadData is set, order items and order URLs are carried into
 * stored threads; otherwise that step does nothing. execute3 wraps the base result's Boolean in a
 * Result with no events.
 */
package ru.pelraro.data.cmd.database

import android.content.Context

import com.j256.ormlite.dao.Dao

import java.sql.SQLException

import ru.pelraro.data.entities.MailMessage
import ru.pelraro.data.entities.MailThread
import ru.pelraro.data.entities.MailThreadRepresentation
import ru.pelraro.data.entities.OrderItemImpl
import ru.pelraro.logic.content.ContentMerger
import ru.pelraro.util.log.Level
import ru.pelraro.util.log.Log
import ru.pelraro.util.log.LogConfig

@LogConfig(logLevel = Level.D, logTag = "MergeThreads")
class MergeThreads(context: Context, params: Params) : MergeChunkToDb<MergeThreads.Params, MailThread, Int>(context, MailThread::class.java, params) {

    override fun createMergerDelegate(dao: Dao<MailThread, Int>): ContentMerger.ContentMergerDelegate<String, MailThread> {
        val representationsDao = getDao<MailThreadRepresentation, Int>(MailThreadRepresentation::class.java)
        val messagesDao = getDao<MailMessage, String>(MailMessage::class.java)
        val orderItemsDao = getDao<OrderItemImpl, Any>(OrderItemImpl::class.java)
        // Picks the metadata strategy per command, so partial thread data never overwrites or
        // replaces stored order items.
        val metaDataMerger = if (params.isFullThreadData) {
            TransactionMetaDataMergerImpl(orderItemsDao)
        } else {
            EmptyMerger()
        }
        return MergeThreadsDelegate(dao, representationsDao, messagesDao, params.account, params.folderId,
                params.chunkTopMessageId, params.chunkBottomMessageId, metaDataMerger)
    }

    override fun execute3(dao: Dao<MailThread, Int>): AsyncDbHandler.CommonResponse<MailThread, Int> {
        val result = super.execute3(dao)
        // Expects the base response object to be the Boolean merged flag.
        val merged = result.obj as Boolean
        return AsyncDbHandler.CommonResponse(Result(merged))
    }

    /**
     * Carries only the merged flag. getMergeEvents is always empty for threads.
     */
    class Result(private val merged: Boolean) : MergeResult<Any> {
        override fun isMerged(): Boolean {
            return merged
        }

        override fun getMergeEvents(): List<MergeEvent<Any>> {
            return emptyList()
        }
    }

    class Params(items: List<MailThread>,
                 val folderId: Long,
                 account: String,
                 deleteTopTail: Boolean,
                 deleteBottomTail: Boolean,
                 val isFullThreadData: Boolean)
        : MergeChunkToDb.Params<MailThread>(items, account, deleteTopTail, deleteBottomTail, null, null) {

        // Copies each thread together with its representations and order items
        override fun getItems(): List<MailThread> {
            return super.getItems().map {
                val newThread = MailThread().apply { mapFrom(it, this) }
                // Representations are copied one by one into a HashSet, so copies that are equal
                // collapse into one entry.
                newThread.setMailThreadRepresentations(it.mailThreadRepresentations.map { MailThreadRepresentation(it) }.toHashSet())
                newThread.setOrderItems(it.orderItems.map { it.createCopy() })
                newThread
            }
        }

        /**
         * Equality adds folderId to the base comparison. isFullThreadData is not compared, and
         * hashCode matches that.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Params) return false
            if (!super.equals(other)) return false

            return folderId == other.folderId
        }

        override fun hashCode(): Int {
            var result = super.hashCode()
            result = 31 * result + folderId.hashCode()
            return result
        }
    }

    class TransactionMetaDataMergerImpl(private val orderItemDao: Dao<OrderItemImpl, Any>) : MergeThreadsDelegate.TransactionMetaDataMerger {
        override fun mergeMetaData(from: MailThread, to: MailThread) {
            // An incoming thread with no order items leaves the target's items and both URLs
            // untouched.
            if (!from.getOrderItems().isEmpty()) {
                to.setOrderItems(from.orderItems)
                to.orderUrl = from.orderUrl
                to.orderShopUrl = from.orderShopUrl
            }
        }

        override fun mergeOrderItems(items: Collection<OrderItemImpl>, oldThread: MailThread) {
            try {
                // Deletes every stored order item whose mail_thread column equals the old thread's
                // generatedId, then inserts each given item. An SQLException is logged and not
                // rethrown.
                val builder = orderItemDao.deleteBuilder()
                builder.where().eq("mail_thread", oldThread.generatedId)
                builder.delete()
                items.forEach {
                    // Each item is pointed at the stored thread before insertion, so the new rows
                    // reference oldThread.
                    it.mailThread = oldThread
                    orderItemDao.create(it)
                }
            } catch (e: SQLException) {
                log.e("Failed to merge order items", e)
            }

        }
    }

    /**
     * Used when thread data is partial. Both operations leave threads and order items unchanged.
     */
    class EmptyMerger : MergeThreadsDelegate.TransactionMetaDataMerger {
        override fun mergeMetaData(from: MailThread, to: MailThread) {}

        override fun mergeOrderItems(items: Collection<OrderItemImpl>, oldThread: MailThread) {}

    }

    companion object {
        private val log = Log.getLog(MergeThreads::class.java)
    }
}
