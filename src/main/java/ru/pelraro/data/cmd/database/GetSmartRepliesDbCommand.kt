/*
 * Reads the smart replies stored for one message of an account and pairs them with that message's
 * smart-reply-stage flag in a SmartReplyInfo.
 */
package ru.pelraro.data.cmd.database

import android.content.Context

import com.j256.ormlite.dao.Dao

import ru.pelraro.data.entities.MailMessageContent
import ru.pelraro.data.entities.SmartReply
import ru.pelraro.data.entities.SmartReplyInfo

class GetSmartRepliesDbCommand(context: Context, params: Param) : DatabaseCommandBase<GetSmartRepliesDbCommand.Param, SmartReply, Int>(context, SmartReply::class.java, params) {

    data class Param(val account: String, val msgId: String)

    override fun execute3(dao: Dao<SmartReply, Int>): AsyncDbHandler.CommonResponse<SmartReply, Int> {
        val replies = dao.queryBuilder().where().eq("account", params.account).and().eq("message_id", params.msgId).query()
        /**
         * Only the smart_reply_stage column is requested, so the content object is fetched just
         * for that flag.
         */
        val messageContent = getDao<MailMessageContent, Any>(MailMessageContent::class.java).queryBuilder().selectColumns("smart_reply_stage").where().eq("account", params.account).and().eq("_id", params.msgId).queryForFirst()
        /**
         * When the message has no content row, the flag is false.
         */
        val isSmartReplyStage = messageContent?.isSmartReplyStage() ?: false
        val result = SmartReplyInfo(replies, isSmartReplyStage)
        return AsyncDbHandler.CommonResponse(result)
    }

}
