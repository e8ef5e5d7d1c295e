/*
 * Database command that inserts a list of mail list items through InsertMailEntitiesDbAction and
 * wraps the outcome in a CommonResponse. execute3 receives the MailMessage DAO, but the insert
 * goes through the DAO provider from createDaoProvider, and shouldUpdateMeta is passed through
 * unchanged.
 */
package ru.pelraro.logic.search

import android.content.Context
import com.j256.ormlite.dao.Dao
import java.sql.SQLException
import ru.pelraro.data.cmd.database.AsyncDbHandler
import ru.pelraro.data.cmd.database.DatabaseCommandBase
import ru.pelraro.data.cmd.database.action.InsertMailEntitiesDbAction
import ru.pelraro.data.entities.MailMessage
import ru.pelraro.logic.content.MailListItem
import ru.pelraro.util.log.Log
import ru.pelraro.util.log.LogConfig

@LogConfig(logTag = "InsertMailsDbCommand")
class InsertMailsDbCommand(context: Context, params: Params) : DatabaseCommandBase<InsertMailsDbCommand.Params, MailMessage, String>(context, MailMessage::class.java, params) {

    /** The mails to insert; shouldUpdateMeta also writes their metadata. */
    data class Params(val mails: List<MailListItem<*>>, val shouldUpdateMeta: Boolean)

    override fun execute3(dao: Dao<MailMessage, String>): AsyncDbHandler.CommonResponse<MailMessage, String> {
        /**
         * Only SQLException is caught. In that case the response carries the exception instead of
         * a count, and any other exception propagates out of the method.
         */
        try {
            val inserted = InsertMailEntitiesDbAction(
                daoProvider = createDaoProvider(),
                shouldUpdateMailMeta = params.shouldUpdateMeta
            ).insertEntities(entities = params.mails)
            log.i("$inserted entities inserted")
            // On success the response carries the value that insertEntities returned.
            return AsyncDbHandler.CommonResponse(inserted)
        } catch (e: SQLException) {
            log.e("Unable to insert entities", e)
            return AsyncDbHandler.CommonResponse(e)
        }
    }

    companion object {
        private val log = Log.getLog(InsertMailsDbCommand::class.java)
    }
}
