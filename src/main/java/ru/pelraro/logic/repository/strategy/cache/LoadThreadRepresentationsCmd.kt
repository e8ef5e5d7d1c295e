/*
 * Database command that loads every MailThreadRepresentation row belonging to one thread of one
 * account. It builds a MailThread subquery and uses it as an IN filter on the representation
 * table. It returns the rows together with their count.
 */
package ru.pelraro.logic.repository.strategy.cache

import android.content.Context
import com.j256.ormlite.dao.Dao
import ru.pelraro.data.cmd.database.AsyncDbHandler
import ru.pelraro.data.cmd.database.DatabaseCommandBase
import ru.pelraro.data.entities.MailThread
import ru.pelraro.data.entities.MailThreadRepresentation
import java.sql.SQLException

internal class LoadThreadRepresentationsCmd(context: Context, params: Params) :
    DatabaseCommandBase<LoadThreadRepresentationsCmd.Params, MailThreadRepresentation, Int>(
        context,
        MailThreadRepresentation::class.java,
        params
    ) {

    data class Params(
            val account: String,
            val threadId: String
    )

    @Throws(SQLException::class)
    override fun execute3(dao: Dao<MailThreadRepresentation, Int>): AsyncDbHandler.CommonResponse<MailThreadRepresentation, Int> {
        /**
         * The subquery selects only the id column of MailThread rows whose account and _id match.
         * It is never run on its own; it is embedded as the IN source below.
         */
        val mailThreadBuilder = getDao<MailThread, Int>(MailThread::class.java).queryBuilder()
        mailThreadBuilder.selectColumns("id")
                .where()
                .eq("account", params.account)
                .and()
                .eq("_id", params.threadId)

        val threadRepresentations = dao.queryBuilder()
                .where()
                .`in`("mail_thread", mailThreadBuilder)
                .query()
        /**
         * The count is the size of the returned list, so no match gives an empty list with count
         * 0.
         */
        return AsyncDbHandler.CommonResponse(
            threadRepresentations,
            threadRepresentations.size
        )
    }
}
