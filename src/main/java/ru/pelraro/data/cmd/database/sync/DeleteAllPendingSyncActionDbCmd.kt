/*
 * Deletes every pending sync action for one login, together with the reference rows those actions
 * point to. The actions are read in ascending id order. Their actionIds are grouped by action
 * type, and each type's delete factory removes its referenced rows through a cleaner backed by
 * this command's DAOs. The action rows themselves are deleted last. The response count is the sum
 * of the rows removed in both steps.
 */
package ru.pelraro.data.cmd.database.sync

import android.content.Context
import com.j256.ormlite.dao.Dao
import java.sql.SQLException
import ru.pelraro.data.cmd.database.AsyncDbHandler
import ru.pelraro.data.cmd.database.DatabaseCommandBase
import ru.pelraro.data.cmd.database.sync.base.CompositeCleanerImpl
import ru.pelraro.data.cmd.database.sync.base.DaoProvider
import ru.pelraro.data.entities.sync.PendingSyncAction
import ru.pelraro.logic.content.sync.SyncActionType

class DeleteAllPendingSyncActionDbCmd(
    mContext: Context,
    private val login: String
) : DatabaseCommandBase<PendingSyncAction, PendingSyncAction, Int>(
    mContext,
    PendingSyncAction::class.java, null
) {
    @Throws(SQLException::class)
    override fun execute3(dao: Dao<PendingSyncAction, Int>): AsyncDbHandler.CommonResponse<PendingSyncAction, Int> {
        var actionsCount = 0
        val map: HashMap<SyncActionType?, MutableList<Int>> = HashMap()
        val completeActions = ArrayList<Int>()
        val iterator = dao.queryBuilder().orderBy("id", true).where().eq("login", login).iterator()
        while (iterator.hasNext()) {
            val action = iterator.next()
            // Every action id is kept for the final deletion. actionIds are grouped per type:
            // types A, B, A with actionIds 5, 6, 7 give A to [5, 7] and B to [6].
            completeActions.add(action.id!!)
            map[action.actionType]?.add(action.actionId)
                ?: run { map[action.actionType] = mutableListOf(action.actionId) }
        }
        // The query iterator is closed before any deletion starts.
        iterator.close()
        // Adapter that lets the cleaner reach any entity's DAO through this command's getDao.
        val daoProvider = object : DaoProvider {
            override fun <T> getDao(entityClass: Class<T>): Dao<T, Int> {
                return this@DeleteAllPendingSyncActionDbCmd.getDao(entityClass)
            }
        }
        val cleaner = CompositeCleanerImpl(daoProvider)
        for ((key, value) in map) {
            actionsCount += key!!.deleteActionsFactory.deleteActions(cleaner, value)
        }
        // Action rows are removed after their referenced rows, and their count is added to the
        // total.
        actionsCount += dao.deleteIds(completeActions)
        return AsyncDbHandler.CommonResponse(actionsCount)
    }
}
