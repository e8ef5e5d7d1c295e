/*
 * Reads the KarmaUnsubscribeInfo row whose id equals the parameter.
 */
package ru.pelraro.data.cmd.database.karma

import android.content.Context
import com.j256.ormlite.dao.Dao
import ru.pelraro.data.cmd.database.AsyncDbHandler
import ru.pelraro.data.cmd.database.DatabaseCommandBase
import ru.pelraro.data.entities.KarmaUnsubscribeInfo

class SelectKarmaUnsubscribeSyncInfoCommand(context: Context, params: Int?) :
    DatabaseCommandBase<Int?, KarmaUnsubscribeInfo, Int>(context, KarmaUnsubscribeInfo::class.java, params) {
    override fun execute3(dao: Dao<KarmaUnsubscribeInfo, Int>): AsyncDbHandler.CommonResponse<KarmaUnsubscribeInfo, Int> {
        val dbResult = dao.queryBuilder().where().eq("id", params).queryForFirst()
        // The matching row, or null when no row has that id, is returned along with 1 if it was
        // found and 0 otherwise.
        return AsyncDbHandler.CommonResponse(dbResult, if (dbResult == null) 0 else 1)
    }
}
