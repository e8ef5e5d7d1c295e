/*
 * Adds a sender to an account's karma whitelist and clears that sender's recorded delete actions,
 * so its past deletions are no longer on record.
 */
package ru.pelraro.data.cmd.database.karma

import android.content.Context
import com.j256.ormlite.dao.Dao
import ru.pelraro.data.cmd.database.AsyncDbHandler
import ru.pelraro.data.cmd.database.DatabaseCommandBase
import ru.pelraro.logic.content.ParsedAddress
import ru.pelraro.logic.karma.DeleteActionEntity
import ru.pelraro.logic.karma.KarmaWhitelist

class WhitelistSenderCommand(context: Context, account: String, sender: String)
    : DatabaseCommandBase<WhitelistSenderCommand.Params, KarmaWhitelist, String>(context, KarmaWhitelist::class.java, Params(account, sender)) {

    override fun execute3(dao: Dao<KarmaWhitelist, String>): AsyncDbHandler.CommonResponse<KarmaWhitelist, String> {
        val sender = ParsedAddress(params.sender).getEmail()
        var result = dao.create(KarmaWhitelist(sender, params.account))

        // Deletion uses the same getEmail() form as the whitelist row, and the response sums both
        // counts, so 1 created plus 4 deleted gives 5.
        result += getDao<DeleteActionEntity, Any>(DeleteActionEntity::class.java).deleteBuilder().apply {
            where()
                    .eq("sender", sender)
                    .and()
                    .eq("account", params.account)
        }.delete()

        return AsyncDbHandler.CommonResponse(result)
    }

    data class Params(val account: String, val sender: String)
}
