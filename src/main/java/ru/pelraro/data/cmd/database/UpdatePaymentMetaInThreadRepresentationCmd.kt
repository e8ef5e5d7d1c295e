/*
 * Applies a payment-meta update to the thread preview that one folder shows for a mail thread.
 * execute3 first resolves the thread by its _id and account through a separate MailThread DAO. It
 * then uses that thread's generatedId with the folder id to find the MailThreadRepresentation,
 * rewrites its meta text through the base class's updatePaymentMeta and saves it. The response
 * holds the updated-row count, or 0 when either lookup finds nothing.
 */
package ru.pelraro.data.cmd.database

import android.content.Context
import com.j256.ormlite.dao.Dao
import org.json.JSONObject
import ru.pelraro.data.entities.MailThread
import ru.pelraro.data.entities.MailThreadRepresentation
import ru.pelraro.logic.content.MailPaymentsMeta
import ru.pelraro.util.log.Level
import ru.pelraro.util.log.Log
import ru.pelraro.util.log.LogConfig

@LogConfig(logLevel = Level.D, logTag = "UpdatePaymentMetaInThreadRepresentationCmd")
internal class UpdatePaymentMetaInThreadRepresentationCmd(context: Context, private val params: Params)
    : UpdatePaymentMetaBaseCmd<MailThreadRepresentation>(context, params, MailThreadRepresentation::class.java) {
    /**
     * threadId is the thread's own _id string, not the generated key that representation rows
     * reference; folderId picks which folder's representation is changed.
     */
    interface Params : UpdatePaymentMetaBaseCmd.Params {
        val threadId: String
        val folderId: Long
        val account: String
    }

    companion object {
        private val log = Log.getLog(UpdatePaymentMetaInThreadRepresentationCmd::class.java)
    }

    class FullMetaUpdateParams(override val account: String,
                               override val threadId: String,
                               override val folderId: Long,
                               metaJsonArray: String)
        : UpdatePaymentMetaBaseCmd.FullMetaArrayUpdateParams(metaJsonArray), Params

    internal class MetaUpdateFromPushParams(override val account: String,
                                            override val threadId: String,
                                            override val folderId: Long,
                                            metaType: MailPaymentsMeta.Type,
                                            index: Int,
                                            updatedFields: JSONObject)
        : UpdatePaymentMetaBaseCmd.MetaUpdateFromPushParams(metaType, index, updatedFields), Params

    /**
     * Returns the first thread matching both _id and account, or null; execute3 needs its
     * generatedId to query representations.
     */
    private fun findThread(mailThreadId: String, account: String): MailThread? {
        return getDao<MailThread, Any>(MailThread::class.java).queryBuilder().where().eq("_id", mailThreadId)
                .and().eq("account", account).queryForFirst()
    }

    override fun execute3(messageDao: Dao<MailThreadRepresentation, String>): AsyncDbHandler.CommonResponse<MailThreadRepresentation, String> {
        val thread: MailThread? = findThread(params.threadId, params.account)
        // Skips the representation query entirely when the thread is not found, which leaves
        // representation null.
        val representation = thread?.let {
            messageDao.queryBuilder().where().eq("folder_id", params.folderId).and()
                    .eq("mail_thread", it.generatedId).queryForFirst()
        }
        return if (representation != null) {
            val metaArray = representation.mailPaymentsMeta
            representation.mailPaymentsMeta = updatePaymentMeta(metaArray)
            // Saved with the DAO handed to execute3, which is typed for MailThreadRepresentation
            // rather than MailThread.
            val updatedRowCount = messageDao.update(representation)
            log.d("Updated rows: $updatedRowCount")
            AsyncDbHandler.CommonResponse(updatedRowCount)
        } else AsyncDbHandler.CommonResponse(0)
    }
}
