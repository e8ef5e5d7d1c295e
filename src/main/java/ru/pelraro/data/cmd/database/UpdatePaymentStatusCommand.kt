/*
 * Changes the status field of one payment-meta entry and spreads the change to the stored copies
 * of it: the message row and the thread previews that show the message. execute3 updates the
 * message first, then the preview in the message's own folder if that preview's last message is
 * this message. If that preview is not updated, it falls back to the thread and folder given in
 * params. Finally it updates every preview of the account whose last message id equals
 * params.messageId. Each write goes through applyStatusToMetaArray, and the response is the sum of
 * all DAO update counts.
 */
package ru.pelraro.data.cmd.database

import android.content.Context
import com.j256.ormlite.dao.Dao
import org.json.JSONArray
import ru.pelraro.data.entities.MailMessage
import ru.pelraro.data.entities.MailThread
import ru.pelraro.data.entities.MailThreadRepresentation
import ru.pelraro.logic.content.MailPaymentsMeta
import ru.pelraro.logic.content.MailPaymentsMetaUtils
import ru.pelraro.util.log.Log

class UpdatePaymentStatusCommand(context: Context, params: Params)
    : DatabaseCommandBase<UpdatePaymentStatusCommand.Params, MailMessage, String>(context, MailMessage::class.java, params) {
    /**
     * threadId and folderId are used only by the fallback step and may be null. metaType and index
     * locate the entry, and newStatus is written to its status key.
     */
    data class Params(val account: String,
                      val messageId: String,
                      val threadId: String?,
                      val folderId: Long?,
                      val newStatus: MailPaymentsMeta.Status,
                      val metaType: MailPaymentsMeta.Type,
                      val index: Int)

    companion object {
        private val log = Log.getLog(UpdatePaymentStatusCommand::class.java)
    }

    private fun findMessage(account: String, messageId: String): MailMessage? {
        return getDao<MailMessage, Any>(MailMessage::class.java).queryBuilder().where()
                .eq("_id", messageId).and().eq("account", account).queryForFirst()
    }

    /**
     * Finds every representation of the account in params whose last column equals the message
     * id, across folders.
     */
    private fun findThreadRepresentations(messageId: String): List<MailThreadRepresentation>? {
        val threadIdQb = getDao<MailThread, Any>(MailThread::class.java).queryBuilder()
        threadIdQb.selectColumns("id").where().eq("account", params.account)
        return getDao<MailThreadRepresentation, Any>(MailThreadRepresentation::class.java).queryBuilder()
                .where().eq("last", messageId).and().`in`("mail_thread", threadIdQb).query()
    }

    /**
     * Matches through a subquery: the thread's id column is selected for the given _id and
     * account, and the representation must reference it in mail_thread within the given folder.
     */
    private fun findThreadRepresentation(account: String, threadId: String, folderId: Long): MailThreadRepresentation? {
        val threadIdQb = getDao<MailThread, Any>(MailThread::class.java).queryBuilder()
        threadIdQb.selectColumns("id").where().eq("_id", threadId).and().eq("account", account)

        return getDao<MailThreadRepresentation, Any>(MailThreadRepresentation::class.java).queryBuilder().where()
                .eq("folder_id", folderId).and().`in`("mail_thread", threadIdQb).queryForFirst()
    }

    /**
     * A malformed source throws from the JSONArray constructor, which sits outside the try.
     * Failures after parsing are logged, and the array text is still returned with whatever was
     * applied before the failure.
     */
    private fun applyStatusToMetaArray(source: String): String {
        val metaArray: JSONArray = JSONArray(source)
        try {
            val index: Int = MailPaymentsMetaUtils.indexOfType(params.metaType, params.index, metaArray)
            if (index != -1) {
                val retrievedMeta = metaArray.getJSONObject(index)
                // The new status is written only if isStatusChangeAllowed accepts it for the
                // stored entry; otherwise the entry is left as is and only a warning is logged.
                if (MailPaymentsMetaUtils.isStatusChangeAllowed(retrievedMeta, params.newStatus)) {
                    log.d("Updating payment status to ${params.newStatus}")
                    retrievedMeta.put("status", params.newStatus.toJsonValue())
                } else {
                    log.w("Update is restricted because of payment status conflict!")
                }
            }
        } catch (e: Exception) {
            log.e("Updating status failed!", e)
        }
        return metaArray.toString()
    }

    override fun execute3(messageDao: Dao<MailMessage, String>): AsyncDbHandler.CommonResponse<MailMessage, String> {
        var actualUpdatedRowCount = 0
        var messageUpdated = false

        // Обновляем само сообщение
        findMessage(params.account, params.messageId)?.let { message ->
            val metaArray = message.mailPaymentsMeta
            message.mailPaymentsMeta = applyStatusToMetaArray(metaArray)
            actualUpdatedRowCount += messageDao.update(message)
            message.mailThreadId?.let { messageThreadId ->
                findThreadRepresentation(params.account, messageThreadId, message.folderId)?.let {
                    // Only a preview whose last message is this message gets the change here. A
                    // preview showing a different last message keeps its meta, and the fallback
                    // below may then run.
                    if (it.lastMessageId == message.id) {
                        val threadMetaArray = it.mailPaymentsMeta
                        it.mailPaymentsMeta = applyStatusToMetaArray(threadMetaArray)
                        actualUpdatedRowCount += getDao<MailThreadRepresentation, Any>(MailThreadRepresentation::class.java).update(it)
                        messageUpdated = true
                    }
                }
            }
        }

        // Если превью цепочки не обновили через само сообщение
        if (!messageUpdated) {
            // With totalAttempts = 1 the loop body runs at most once. A found preview raises
            // actualAttempt from 0 to 1 and the condition then ends the loop, while missing ids or
            // a missing preview break out.
            val totalAttempts = 1
            var actualAttempt = 0
            // обновляем и превью соответствующей цепочки так же
            while (actualAttempt != totalAttempts) {
                val threadId = params.threadId
                val folderId = params.folderId
                if (!(threadId == null || threadId.isBlank() || folderId == null)) {
                    val thread = findThreadRepresentation(params.account, threadId, folderId)
                    if (thread != null) {
                        val metaArray = thread.mailPaymentsMeta
                        thread.mailPaymentsMeta = applyStatusToMetaArray(metaArray)
                        actualUpdatedRowCount += getDao<MailThreadRepresentation, Any>(MailThreadRepresentation::class.java).update(thread)
                        ++actualAttempt
                        continue
                    } else break
                } else break
            }
        }

        // обновляем все цепочки, в превью которых участвует сообщение
        findThreadRepresentations(params.messageId)?.let {
            // A preview already updated above can match here too, so applyStatusToMetaArray runs
            // on it again and its row can be counted twice in the total.
            it.forEach { thread ->
                val metaArray = thread.mailPaymentsMeta
                thread.mailPaymentsMeta = applyStatusToMetaArray(metaArray)
                actualUpdatedRowCount += getDao<MailThreadRepresentation, Any>(MailThreadRepresentation::class.java).update(thread)
            }
        }

        return AsyncDbHandler.CommonResponse(actualUpdatedRowCount)
    }
}
