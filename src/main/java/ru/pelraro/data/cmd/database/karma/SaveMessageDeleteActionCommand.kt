/*
 * Records delete actions for one account, one DeleteActionEntity per KarmaDegradation, stamped
 * with a shared date. Whitelisted senders and messages that already have a record are skipped, and
 * the response carries the number of rows inserted.
 */
package ru.pelraro.data.cmd.database.karma

import android.content.Context
import com.j256.ormlite.dao.Dao
import ru.pelraro.data.cmd.database.AsyncDbHandler
import ru.pelraro.data.cmd.database.DatabaseCommandBase
import ru.pelraro.logic.content.ParsedAddress
import ru.pelraro.logic.karma.DeleteActionEntity
import ru.pelraro.logic.karma.KarmaWhitelist

class SaveMessageDeleteActionCommand(context: Context, params: Params)
    : DatabaseCommandBase<SaveMessageDeleteActionCommand.Params,
        DeleteActionEntity, Int>(context, DeleteActionEntity::class.java, params) {

    /**
     * Returns what dao.create reports for a new row, or 0 when the action is skipped.
     */
    private fun saveDeleteAction(dao: Dao<DeleteActionEntity, Int>,
                                 whitelistDao: Dao<KarmaWhitelist, String>,
                                 action: KarmaDegradation): Int {
        // Reduced with ParsedAddress.getEmail(), the form WhitelistSenderCommand stores, so the
        // whitelist check and the saved row agree.
        val sender = ParsedAddress(action.sender).getEmail()
        val senderFromDb = whitelistDao.queryBuilder()
            .where()
            .eq("sender", sender)
            .and()
            .eq("account", params.account)
            .countOf()
        if (senderFromDb == 1L || dao.queryBuilder()
                .where()
                .eq("mail", action.msgId)
                .and()
                .eq("account", params.account)
                .countOf() == 1L) { // sender is whitelisted or the message is already recorded
            return 0
        } else {
            return dao.create(DeleteActionEntity(params.account, action.msgId,
                sender, params.date, action.weight))
        }
    }

    override fun execute3(dao: Dao<DeleteActionEntity, Int>):
            AsyncDbHandler.CommonResponse<DeleteActionEntity, Int> {
        val whitelistDao = getDao<KarmaWhitelist, Any>(KarmaWhitelist::class.java) as Dao<KarmaWhitelist, String>
        var result = 0
        // Actions are saved one by one, so a second action in the same batch with an already seen
        // msgId finds the first row and adds 0.
        for (action in params.deleteActions) {
            result += saveDeleteAction(dao, whitelistDao, action)
        }
        return AsyncDbHandler.CommonResponse(result)
    }

    data class Params(val account: String, val date: Long, val deleteActions: List<KarmaDegradation>)
}
