/*
 * Loads every label row whose message_id equals the message id and returns them as a
 * CommonResponse list. The group reads this list as items, and it is empty when the message has no
 * labels.
 */
package ru.pelraro.data.cmd.database.coloredtags

import android.content.Context
import com.j256.ormlite.dao.Dao
import java.sql.SQLException
import ru.pelraro.data.cmd.database.AsyncDbHandler
import ru.pelraro.data.cmd.database.DatabaseCommandBase
import ru.pelraro.data.entities.MessageLabel

class GetMessageTagsCommand(context : Context, msgId : String) :
        DatabaseCommandBase<String, MessageLabel, Int>(context, MessageLabel::class.java, msgId) {

    @Throws(SQLException::class)
    override fun execute3(dao: Dao<MessageLabel, Int>): AsyncDbHandler.CommonResponse<MessageLabel, Int> {
        val query = dao.queryBuilder()
                .where()
                .eq("message_id", params)
                .query()
        return AsyncDbHandler.CommonResponse(query)
    }

}
