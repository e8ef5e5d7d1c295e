/*
 * Reads the single message whose "_id" equals params and wraps it in a CommonResponse, holding
 * null when no row matches. The protected constructor passes null for context, class and params.
 */
package ru.pelraro.data.cmd.database.coloredtags

import com.j256.ormlite.dao.Dao
import java.sql.SQLException
import ru.pelraro.data.cmd.database.AsyncDbHandler
import ru.pelraro.data.cmd.database.DatabaseCommandBase
import ru.pelraro.data.entities.MailMessage

class GetMailMessage protected constructor() : DatabaseCommandBase<String, MailMessage, Int>(null, null, null) {

    @Throws(SQLException::class)
    override fun execute3(dao: Dao<MailMessage, Int>): AsyncDbHandler.CommonResponse<MailMessage, Int> {
        val query = dao.queryBuilder()
                .where()
                .eq("_id", params)
                .queryForFirst()
        return AsyncDbHandler.CommonResponse(query)
    }
}
