/*
 * Reads the smart reply stage flag of one message content row, matched by both id and account, and
 * returns it as a Boolean in a CommonResponse.
 */
package ru.pelraro.data.cmd.database

import android.content.Context
import com.j256.ormlite.dao.Dao
import java.sql.SQLException
import ru.pelraro.data.entities.MailMessageContent
import ru.pelraro.network.AccountAndIDParams

class LoadStageFlagCommand(context: Context, params: AccountAndIDParams<String>)
    : DatabaseCommandBase<AccountAndIDParams<String>, MailMessageContent, String>(context, MailMessageContent::class.java, params) {

    @Throws(SQLException::class)
    override fun execute3(dao: Dao<MailMessageContent, String>): AsyncDbHandler.CommonResponse<MailMessageContent, String> {
        // Only the smart_reply_stage column is selected, so the other properties of the loaded
        // entity should not be relied on.
        val messageContent = dao.queryBuilder()
                .selectColumns("smart_reply_stage")
                .where()
                .eq("_id", this.params.entityId)
                .and()
                .eq("account", this.params.account)
                .queryForFirst()
        // When no row matches the id and account, queryForFirst yields null and the result falls
        // back to false.
        val isStage = messageContent?.isSmartReplyStage ?: false
        return AsyncDbHandler.CommonResponse(isStage)
    }
}
