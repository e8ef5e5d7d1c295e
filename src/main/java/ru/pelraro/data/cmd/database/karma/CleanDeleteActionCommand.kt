/*
 * Deletes one account's recorded delete actions for the given senders, running one delete per
 * sender and summing the removed row counts into the response.
 */
package ru.pelraro.data.cmd.database.karma

import android.content.Context
import com.j256.ormlite.dao.Dao
import ru.pelraro.data.cmd.database.AsyncDbHandler
import ru.pelraro.data.cmd.database.DatabaseCommandBase
import ru.pelraro.logic.karma.DeleteActionEntity

class CleanDeleteActionCommand(context: Context, params: DeleteActionParams) :
        DatabaseCommandBase<CleanDeleteActionCommand.DeleteActionParams, DeleteActionEntity, String>(context, DeleteActionEntity::class.java, params) {

    override fun execute3(dao: Dao<DeleteActionEntity, String>): AsyncDbHandler.CommonResponse<DeleteActionEntity, String> {
        var count = 0
        // Senders match the sender column verbatim. An empty list yields 0, and a repeated sender
        // adds 0 because its rows are already gone.
        params.senders.forEach { senderId  ->
            count += dao.deleteBuilder().apply {
                where()
                        .eq("sender", senderId)
                        .and()
                        .eq("account", params.account)
            }.delete()
        }
        return AsyncDbHandler.CommonResponse(count)
    }

    data class DeleteActionParams(val account: String, val senders: List<String>)
}
