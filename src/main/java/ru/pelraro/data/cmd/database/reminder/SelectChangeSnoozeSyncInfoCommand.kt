/*
 * Looks up a single snooze-change sync record by its id.
 */
package ru.pelraro.data.cmd.database.reminder

import android.content.Context
import com.j256.ormlite.dao.Dao
import ru.pelraro.data.cmd.database.AsyncDbHandler
import ru.pelraro.data.cmd.database.DatabaseCommandBase
import ru.pelraro.data.entities.ChangeSnoozeSyncInfo

class SelectChangeSnoozeSyncInfoCommand(context: Context, params: Int?) : DatabaseCommandBase<Int?, ChangeSnoozeSyncInfo, Int>(context, ChangeSnoozeSyncInfo::class.java, params) {
    override fun execute3(dao: Dao<ChangeSnoozeSyncInfo, Int>): AsyncDbHandler.CommonResponse<ChangeSnoozeSyncInfo, Int> {
        val info = dao.queryBuilder().where().eq("id", params).queryForFirst()
        // The count is 1 when a record was found and 0 when queryForFirst returned null, so
        // callers can test the count instead of the record.
        return AsyncDbHandler.CommonResponse<ChangeSnoozeSyncInfo, Int>(info, if (info == null) 0 else 1)
    }
}
