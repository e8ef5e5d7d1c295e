/*
 * Mutes or unmutes local notifications from one sender for one account by adding or removing a
 * LocalNotificationFilter row. execute3 picks the path from needMute: true creates or updates the
 * matching row, and false deletes every row that matches the account and sender. Both paths return
 * a changed-row count in a CommonResponse. An SQLException is logged and returned as an error
 * response rather than thrown.
 */
package ru.pelraro.data.cmd.database

import android.content.Context
import com.j256.ormlite.dao.Dao
import ru.pelraro.data.cmd.database.AsyncDbHandler.CommonResponse
import ru.pelraro.data.entities.LocalNotificationFilter
import ru.pelraro.util.log.Level
import ru.pelraro.util.log.Log
import ru.pelraro.util.log.LogConfig
import java.sql.SQLException

@LogConfig(logTag = "ChangeLocalNotificationFilterDbCmd", logLevel = Level.D)
class ChangeLocalNotificationFilterDbCmd(context: Context, params: Params)
    : DatabaseCommandBase<ChangeLocalNotificationFilterDbCmd.Params, LocalNotificationFilter, Int>(context, LocalNotificationFilter::class.java, params) {

    companion object {
        private val log = Log.getLog(ChangeLocalNotificationFilterDbCmd::class.java)
    }

    data class Params(val account: String, val sender: String, val needMute: Boolean)

    @Throws(SQLException::class)
    private fun createOrUpdateFilter(dao: Dao<LocalNotificationFilter, Int>): Int {
        val filter = LocalNotificationFilter()
        filter.account = params.account
        filter.senderName = params.sender

        /**
         * Copying the id of an existing row for the same account and sender makes createOrUpdate
         * update that row instead of inserting a duplicate; with no match the id stays unset and a
         * new row is created.
         */
        val where = dao.queryBuilder().where()

        where.eq("account", params.account)
                .and().eq("sender", params.sender)
                .queryForFirst()?.let { filter.generatedId = it.generatedId }

        val createOrUpdateStatus = dao.createOrUpdate(filter)
        return createOrUpdateStatus.numLinesChanged
    }

    @Throws(SQLException::class)
    private fun deleteFilter(dao: Dao<LocalNotificationFilter, Int>): Int {
        val delete = dao.deleteBuilder()
        delete.where().eq("account", params.account)
                .and().eq("sender", params.sender)
        return delete.delete()
    }

    public override fun execute3(dao: Dao<LocalNotificationFilter, Int>): CommonResponse<LocalNotificationFilter, Int> {
        return try {
             if (params.needMute) {
                 CommonResponse(createOrUpdateFilter(dao))
            } else {
                 CommonResponse(deleteFilter(dao))
            }
        } catch (e: SQLException) {
            log.e("Unable to change notification filter with params $params", e)
            CommonResponse(e)
        }
    }
}
