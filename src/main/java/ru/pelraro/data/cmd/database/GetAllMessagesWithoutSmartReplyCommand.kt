/*
 * Finds new-mail pushes for one account whose messages still need a smart reply fetched. Pending
 * pushes are loaded first, then narrowed in two steps: keep messages whose content is flagged
 * smart_reply for the account, then drop those that already have a SmartReply row. For pushes m1,
 * m2 and m3, where m1 and m2 are flagged and m2 already has a reply, only m1's push is returned.
 */
package ru.pelraro.data.cmd.database

import android.content.Context
import com.j256.ormlite.dao.Dao
import ru.pelraro.data.entities.MailMessageContent
import ru.pelraro.data.entities.SmartReply
import ru.pelraro.logic.cmd.prefetch.PrefetchSmartReplyCmd.PushWithSmartReplyData
import ru.pelraro.util.push.NewMailPush

class GetAllMessagesWithoutSmartReplyCommand(context: Context, params: GetAllMessagesWithoutSmartReplyCommand.Params) :
        DatabaseCommandBase<GetAllMessagesWithoutSmartReplyCommand.Params, MailMessageContent, Int>(context, MailMessageContent::class.java, params) {
    override fun execute3(dao: Dao<MailMessageContent, Int>): AsyncDbHandler.CommonResponse<MailMessageContent, Int> {
        val pendingPushes = loadPendingPushes()
        // The pushes travel in obj: they are not MailMessageContent rows, and PrefetchSmartReplyCmd
        // reads them from there.
        return AsyncDbHandler.CommonResponse<MailMessageContent, Int>(filterPushesBySmartReply(pendingPushes) as Any)
    }

    private fun loadPendingPushes(): List<PushWithSmartReplyData> {
        // A push qualifies when its last request is older than the time limit and it has been
        // requested fewer times than the amount limit; only the id and counter columns are loaded.
        return getDao2<NewMailPush, Any>(NewMailPush::class.java).queryBuilder().selectColumns(
                "message_id", "request_executed_counter")
                .where()
                .eq("profile_id", params.login)
                .and()
                .lt("last_request_time", params.lastRequestBeforeTimeLimit)
                .and()
                .lt("request_executed_counter", params.requestsAmountLimit)
                .query()
                .map { PushWithSmartReplyData(it.messageId, it.requestExecutedCount) }
    }

    private fun filterPushesBySmartReply(pushes: List<PushWithSmartReplyData>): List<PushWithSmartReplyData> {
        // With no pushes the method returns at once and runs neither follow-up query.
        if (pushes.isNotEmpty()) {
            val msgIds = pushes.map { it.msgId }
            val idsWithSmartReply = getIdsWithSmartReply(msgIds)
            val idsWithoutSmartReply = excludeIdsWithSmartReply(idsWithSmartReply)
            return pushes.filter { idsWithoutSmartReply.contains(it.msgId) }
        }
        return emptyList()
    }

    private fun getIdsWithSmartReply(ids: List<String>): List<String> {
        return getDao2<MailMessageContent, Any>(MailMessageContent::class.java).queryBuilder().apply {
            selectColumns(listOf("_id"))
            where().eq("smart_reply", true).and().eq("account", params.login)
                    .and().`in`("_id", ids)
        }.query().map {it.id}
    }

    private fun excludeIdsWithSmartReply(ids: List<String>): List<String> {
        val idsWithSmartReply = getDao2<SmartReply, Any>(SmartReply::class.java).queryBuilder().apply {
            selectColumns("message_id")
            // Distinct keeps one row per message even when it has several replies; the ids then go
            // into a set for lookup.
            distinct()
            where().eq("account", params.login).and().`in`("message_id", ids)
        }.query().map { it.messageId }.toSet()
        return ids.filter { !idsWithSmartReply.contains(it) }
    }

    data class Params(val lastRequestBeforeTimeLimit: Long,
                      val requestsAmountLimit: Int,
                      val login: String)
}
