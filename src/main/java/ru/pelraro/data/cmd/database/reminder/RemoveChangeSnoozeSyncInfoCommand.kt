/*
 * Deletes the snooze-change sync records of one login for one mail message.
 */
package ru.pelraro.data.cmd.database.reminder

import android.content.Context
import com.j256.ormlite.dao.Dao
import ru.pelraro.data.cmd.database.AsyncDbHandler
import ru.pelraro.data.cmd.database.DatabaseCommandBase
import ru.pelraro.data.entities.ChangeSnoozeSyncInfo

class RemoveChangeSnoozeSyncInfoCommand(context: Context, params: Params) :
        DatabaseCommandBase<RemoveChangeSnoozeSyncInfoCommand.Params, ChangeSnoozeSyncInfo, Int>(context, ChangeSnoozeSyncInfo::class.java, params) {

    data class Params(val login: String, val mailId: String)

    override fun execute3(dao: Dao<ChangeSnoozeSyncInfo, Int>): AsyncDbHandler.CommonResponse<ChangeSnoozeSyncInfo, Int> {
        val deleteBuilder = dao.deleteBuilder()
        /**
         * Matching on the login as well as the message id keeps other logins' records for the same
         * message id.
         */
        deleteBuilder.where().eq("login", params.login).and().eq("message_id", params.mailId)
        /**
         * The response carries the count of deleted rows. It is 0 when nothing matched and can be
         * above 1 if several rows match.
         */
        return AsyncDbHandler.CommonResponse<ChangeSnoozeSyncInfo, Int>(deleteBuilder.delete())
    }

}
