/*
 * Looks up the sender of each listed message in one account and returns the distinct, non-null
 * sender addresses as the response object.
 */
package ru.pelraro.data.cmd.database.karma

import android.content.Context
import com.j256.ormlite.dao.Dao
import ru.pelraro.data.cmd.database.AsyncDbHandler
import ru.pelraro.data.cmd.database.DatabaseCommandBase
import ru.pelraro.data.entities.MailMessage

class CollectSendersCommand(context: Context, account: String, mailIds: List<String>) :
        DatabaseCommandBase<CollectSendersCommand.Params, MailMessage, String>(context, MailMessage::class.java, Params(account, mailIds)) {

    override fun execute3(dao: Dao<MailMessage, String>): AsyncDbHandler.CommonResponse<MailMessage, String> {
        // Only _id and from_full are read. A missing id maps to null and is dropped after
        // distinct, so ids a, b and c, where a and c share a sender and b is missing, give one
        // address.
        val dbResult = params.mailIds.map { mailId ->
            dao.queryBuilder()
                    .selectColumns("_id", "from_full")
                    .where()
                    .eq("account", params.account)
                    .and()
                    .eq("_id", mailId)
                    .queryForFirst()
                    ?.from
        }.distinct().filterNotNull()
        // The sender addresses are not MailMessage rows, so they travel in obj.
        return AsyncDbHandler.CommonResponse<MailMessage, String>(dbResult as Any)
    }

    data class Params(val account: String, val mailIds: List<String>)
}
