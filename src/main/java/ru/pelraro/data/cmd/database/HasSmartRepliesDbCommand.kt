/*
 * Answers whether one message of an account has smart replies by reading only the smart_reply
 * column of its content row. When no row matches, the response carries false, so a missing message
 * and one without smart replies look the same to the caller.
 */
package ru.pelraro.data.cmd.database

import android.content.Context

import com.j256.ormlite.dao.Dao

import ru.pelraro.data.entities.MailMessageContent
import ru.pelraro.network.AccountAndIDParams

class HasSmartRepliesDbCommand(context: Context, params: AccountAndIDParams<String>) : DatabaseCommandBase<AccountAndIDParams<String>, MailMessageContent, String>(context, MailMessageContent::class.java, params) {

    override fun execute3(dao: Dao<MailMessageContent, String>): AsyncDbHandler.CommonResponse<MailMessageContent, String> {
        return dao.queryBuilder()
            .selectColumns("smart_reply")
            .where()
            .eq("account", params.account)
            .and()
            .eq("_id", params.entityId)
            .queryForFirst()
            ?.isSmartReply()
            ?.let { AsyncDbHandler.CommonResponse(it) }
            ?: AsyncDbHandler.CommonResponse(false)
    }
}
