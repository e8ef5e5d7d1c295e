/*
 * Picks the sender of one account whose weighted delete actions since a date sum highest, if the
 * sum reaches a minimum, and returns it as a KarmaManager.KarmaState or null.
 */
package ru.pelraro.data.cmd.database.karma

import android.content.Context
import com.j256.ormlite.dao.Dao
import ru.pelraro.data.cmd.database.AsyncDbHandler
import ru.pelraro.data.cmd.database.DatabaseCommandBase
import ru.pelraro.logic.karma.DeleteActionEntity
import ru.pelraro.logic.karma.KarmaManager

class FindMostIrritatingSenderCommand(context: Context, params: Params) :
        DatabaseCommandBase<FindMostIrritatingSenderCommand.Params, DeleteActionEntity, String>(context, DeleteActionEntity::class.java, params) {

    override fun execute3(dao: Dao<DeleteActionEntity, String>): AsyncDbHandler.CommonResponse<DeleteActionEntity, String> {
        // minDeleteAmount is spliced into the SQL while date and account are bound. For example,
        // sender A with weights 1 and 3 and B with 2, minimum 3, yields A with its greatest mail
        // value.
        val dbResult = dao.queryRaw(
                "select sender, max(mail), sum(weight) as amount from delete_action where delete_date >= ? and account = ? " +
                        "group by sender having amount >= ${params.minDeleteAmount} " +
                        "order by amount desc limit 1;",
                params.sinceDate.toString(),
                params.account)
                .firstResult
                ?.let { KarmaManager.KarmaState(it[0], it[1]) }
        return AsyncDbHandler.CommonResponse(dbResult)
    }

    data class Params(val account: String, val sinceDate: Long, val minDeleteAmount: Int)
}
