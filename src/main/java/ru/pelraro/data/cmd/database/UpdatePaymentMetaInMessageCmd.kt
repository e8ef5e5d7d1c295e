/*
 * Applies a payment-meta update to one stored MailMessage row. execute3 looks the message up by
 * its _id and account and hands its current meta text to the base class's updatePaymentMeta. It
 * then writes the result back through the same DAO and reports the DAO's updated-row count.
 */
package ru.pelraro.data.cmd.database

import android.content.Context
import com.j256.ormlite.dao.Dao
import org.json.JSONObject
import ru.pelraro.data.entities.MailMessage
import ru.pelraro.logic.content.MailPaymentsMeta
import ru.pelraro.util.log.Level
import ru.pelraro.util.log.Log
import ru.pelraro.util.log.LogConfig

@LogConfig(logLevel = Level.D, logTag = "UpdatePaymentMetaInMessageCmd")
internal class UpdatePaymentMetaInMessageCmd(context: Context, private val params: Params)
    : UpdatePaymentMetaBaseCmd<MailMessage>(context, params, MailMessage::class.java) {
    /**
     * Both concrete params classes below implement this, so execute3 always has the message key
     * alongside the update rule carried by the base params.
     */
    interface Params : UpdatePaymentMetaBaseCmd.Params {
        val messageId: String
        val account: String
    }

    class FullMetaArrayUpdateParams(override val account: String,
                                    override val messageId: String,
                                    metaJsonArray: String)
        : UpdatePaymentMetaBaseCmd.FullMetaArrayUpdateParams(metaJsonArray), Params

    class MetaUpdateFromPushParams(override val account: String,
                                   override val messageId: String,
                                   metaType: MailPaymentsMeta.Type,
                                   index: Int,
                                   updatedFields: JSONObject)
        : UpdatePaymentMetaBaseCmd.MetaUpdateFromPushParams(metaType, index, updatedFields), Params

    companion object {
        private val log = Log.getLog(UpdatePaymentMetaInMessageCmd::class.java)
    }

    override fun execute3(messageDao: Dao<MailMessage, String>): AsyncDbHandler.CommonResponse<MailMessage, String> {
        val message = messageDao.queryBuilder().where().eq("_id", params.messageId).and()
                .eq("account", params.account).queryForFirst()
        // A missing message is not an error: nothing is written and the response carries 0 updated
        // rows.
        return if (message != null) {
            val metaArray = message.mailPaymentsMeta
            message.mailPaymentsMeta = updatePaymentMeta(metaArray)
            // The count from update is passed through unchanged, so a non-zero response tells the
            // caller a row was actually written.
            val updatedRowCount = messageDao.update(message)
            log.d("Updated rows: $updatedRowCount")
            AsyncDbHandler.CommonResponse(updatedRowCount)
        } else AsyncDbHandler.CommonResponse(0)
    }
}
