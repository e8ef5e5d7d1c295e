/*
 * Merges a chunk of mail entity references for one folder and then writes the list items behind
 * them. createMergerDelegate wires a reference merger delegate to a listener that forwards merge
 * results to a messages merger delegate, which records merge events. execute3 runs the base merge
 * first, then inserts params.entities, then removes entities no longer referenced for the account.
 * getMergeLog exposes the recorded events after a merge.
 */
package ru.pelraro.data.cmd.database

import android.content.Context

import com.j256.ormlite.dao.Dao

import java.sql.SQLException

import ru.pelraro.data.cmd.database.action.ClearUnreferredMailEntitiesDbAction
import ru.pelraro.data.cmd.database.action.InsertMailEntitiesDbAction
import ru.pelraro.data.cmd.database.action.LoadEntitiesInFolderFromReferencesDbAction
import ru.pelraro.data.entities.MailMessage
import ru.pelraro.data.entities.MailMessageContent
import ru.pelraro.data.entities.MailThread
import ru.pelraro.data.entities.MailThreadRepresentation
import ru.pelraro.logic.content.ContentMerger
import ru.pelraro.logic.content.DbEntityReferenceMergeListener
import ru.pelraro.logic.content.MailEntityReference
import ru.pelraro.logic.content.MailListItem
import ru.pelraro.util.log.Log

/**
 * Should be used only for merging "in certain folder" entities
 * because it leaves side effects.
 */
class MergeMailEntityReference(context: Context, private val params: Params)
    : MergeChunkToDb<MergeMailEntityReference.Params,
    MailEntityReference, String>(context, MailEntityReference::class.java, params) {

    /**
     * Assigned only inside createMergerDelegate, so it stays null until the base class has asked
     * for a delegate.
     */
    private var observableDelegate: ObservableMessagesMergerDelegate? = null
    /**
     * Builds three collaborators: a folder-scoped reference query, a messages delegate picked by
     * folder type, and a listener that ties that delegate to a reload query and the chunk's
     * entities.
     */
    override fun createMergerDelegate(dao: Dao<MailEntityReference, String>): ContentMerger.ContentMergerDelegate<String, MailEntityReference> {
        val query = MailEntityReferenceInFolderMergerQuery(params.account, params.folderId, false)
        val creator = MessagesMergerDelegateCreator()
        val messagesDao = getDao<MailMessage, Int>(MailMessage::class.java)
        val contentsDao = getDao<MailMessageContent, Int>(MailMessageContent::class.java)
        val reprsDao = getDao<MailThreadRepresentation, Int>(MailThreadRepresentation::class.java)
        val threadsDao = getDao<MailThread, Int>(MailThread::class.java)
        val coloredLabelsMerger = ColoredLabelsMerger(createDaoProvider())
        // No chunk bounds are passed here, so the creator's chunk ids default to null.
        observableDelegate = creator.createDelegate(messagesDao, contentsDao, reprsDao, threadsDao, coloredLabelsMerger, params.account,
                params.folderId)
        val observableQuery = LoadEntitiesInFolderFromReferencesDbAction(createDaoProvider(), context)
        // The non-null assertion holds because observableDelegate was assigned on the line above.
        val listener = DbEntityReferenceMergeListener(observableDelegate!!, observableQuery, params.account, params.entities)
        return MailEntityReferenceMergerDelegate(dao, query, listener)
    }

    /**
     * Returns an empty list when no merge has created the delegate yet.
     */
    fun getMergeLog(): List<MergeEvent<MailMessage>> = observableDelegate?.events ?: listOf()

    /**
     * The order matters: references are merged first, then entities are inserted, then
     * unreferenced entities are cleared. A failed insert returns the exception right away and
     * skips the cleanup. Either failure discards the merge result.
     */
    override fun execute3(dao: Dao<MailEntityReference, String>): AsyncDbHandler.CommonResponse<MailEntityReference, String> {
        val result = super.execute3(dao)
        try {
            val insertedCount = InsertMailEntitiesDbAction(createDaoProvider()).insertEntities(params.entities)
            log.d("Inserted $insertedCount entities")
        } catch (e: SQLException) {
            log.d("Unable to insert entities", e)
            return AsyncDbHandler.CommonResponse(e)
        }
        try {
            val cleanedEntitiesCount = ClearUnreferredMailEntitiesDbAction(createDaoProvider()).clearUnreferencedEntities(params.account, false)
            log.d("Cleaned $cleanedEntitiesCount unreferred entities")
        } catch (e: SQLException) {
            log.e("Unable to clean up unreferred mail entities", e)
            return AsyncDbHandler.CommonResponse(e)
        }
        return result
    }

    /**
     * items are the references merged by the base class. entities are the list items inserted
     * after that merge.
     */
    class Params(items: List<MailEntityReference>,
                 val entities: List<MailListItem<*>>,
                 accountName: String,
                 val folderId: Long,
                 needDeleteTop: Boolean, needDeleteBottom: Boolean)
        : MergeChunkToDb.Params<MailEntityReference>(items, accountName, needDeleteTop, needDeleteBottom, null, null)

    private companion object {
        @Suppress("MagicNumber")
        @Deprecated("")
        private val log = Log.getLog(MergeMailEntityReference::class.java)
    }
}
