/*
 * Counts stored local notification filters for one account whose sender matches an address parsed
 * from an RFC 822 sender string. The count is returned wrapped in a CommonResponse. It stays 0
 * when tokenizing yields no addresses, and in that case the database is not queried at all.
 */
package ru.pelraro.data.cmd.database

import android.content.Context
import com.j256.ormlite.dao.Dao
import java.sql.SQLException
import ru.pelraro.data.entities.LocalNotificationFilter
import ru.pelraro.utils.rfc822.Rfc822Tokenizer

class LoadLocalNotificationFiltersDbCmd(context: Context, params: LoadLocalNotificationFiltersDbCmd.Params) : DatabaseCommandBase<LoadLocalNotificationFiltersDbCmd.Params, LocalNotificationFilter, Int>(context, LocalNotificationFilter::class.java, params) {

    @Throws(SQLException::class)
    override fun execute3(dao: Dao<LocalNotificationFilter, Int>): AsyncDbHandler.CommonResponse<LocalNotificationFilter, Int> {
        var result = 0
        val senders = Rfc822Tokenizer.tokenize(params.sendersRfc822)
        if (senders.isNotEmpty()) {
            // only the first sender is checked
            val senderAddress = senders[0].address
            // countOf returns a long, which is narrowed to Int. The caller can treat any value
            // above 0 as "a filter exists for this sender".
            result = dao.queryBuilder().where().eq("account", params.account).and()
                    .eq("sender", senderAddress).countOf().toInt()
        }

        return AsyncDbHandler.CommonResponse(result)
    }

    data class Params(val account: String, val sendersRfc822: String)
}
