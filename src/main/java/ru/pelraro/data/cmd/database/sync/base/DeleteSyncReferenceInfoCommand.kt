/*
 * Command that deletes the entity rows whose id column holds any action id of the given pending
 * sync actions, then deletes those pending actions too; the response carries the sum of both
 * delete counts.
 */
package ru.pelraro.data.cmd.database.sync.base

import android.content.Context
import com.j256.ormlite.dao.Dao
import ru.pelraro.data.cmd.database.AsyncDbHandler
import ru.pelraro.data.cmd.database.DatabaseCommandBase
import ru.pelraro.data.entities.sync.PendingSyncAction
import java.sql.SQLException

class DeleteSyncReferenceInfoCommand<D>(
    context: Context,
    pendingSyncActions: Set<PendingSyncAction>,
    clazz: Class<D>,
    private val columnId: String
) : DatabaseCommandBase<Set<PendingSyncAction>, D, Int>(context, clazz, pendingSyncActions) {

    @Throws(SQLException::class)
    override fun execute3(dao: Dao<D, Int>): AsyncDbHandler.CommonResponse<D, Int> {
        val countOp = dao.deleteBuilder().apply {
            where().`in`(columnId, params.map { it.actionId })
        }.delete()
        // For example, 2 entity rows and 3 pending actions removed give 5.
        return (countOp + getDao<PendingSyncAction, Int>(PendingSyncAction::class.java).delete(params)).let { AsyncDbHandler.CommonResponse(it) }
    }

}
