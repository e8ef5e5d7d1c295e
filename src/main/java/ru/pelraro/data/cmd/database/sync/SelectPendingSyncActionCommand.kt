/*
 * Loads the next batch of pending sync actions for the current login and turns them into sync
 * work. A batch is the leading run of actions, in ascending id order, that share the first
 * action's type. For example, types A, A, B, A give the first two A actions, and the later A waits
 * for a later call. The batch goes to that type's sync actions factory, and the pair it returns
 * fills the response's count and items. With no actions, the response has count 0 and an empty
 * list.
 */
package ru.pelraro.data.cmd.database.sync

import android.content.Context
import com.j256.ormlite.dao.Dao
import java.sql.SQLException
import java.util.LinkedList
import ru.pelraro.data.cmd.database.AsyncDbHandler
import ru.pelraro.data.cmd.database.DatabaseCommandBase
import ru.pelraro.data.cmd.database.sync.base.CompositeCreatorImpl
import ru.pelraro.data.cmd.database.sync.base.DaoProvider
import ru.pelraro.data.entities.sync.PendingSyncAction
import ru.pelraro.logic.content.MailboxContext

class SelectPendingSyncActionCommand(
    context: Context,
    private val mailboxContext: MailboxContext
) : DatabaseCommandBase<Void, PendingSyncAction, Int>(
    context,
    PendingSyncAction::class.java, null
) {
    @Throws(SQLException::class)
    override fun execute3(dao: Dao<PendingSyncAction, Int>): AsyncDbHandler.CommonResponse<PendingSyncAction, Int> {
        val iterator = dao.queryBuilder().orderBy("id", true)
            .where().eq("login", mailboxContext.profile.login).iterator()
        val actions = LinkedList<PendingSyncAction>()
        // The first action sets the type that the rest of the batch must match.
        val first: PendingSyncAction? = iterator.first()
        if (first != null) {
            actions.offer(first)
        }
        while (iterator.hasNext()) {
            val last = iterator.next()
            // Stops at the first change of type, so only a contiguous run of the same type forms a
            // batch.
            if (first!!.actionType != last.actionType) {
                break
            }
            actions.offer(last)
        }
        // The iterator is closed before the factory runs.
        iterator.close()
        val daoProvider = object : DaoProvider {
            override fun <T> getDao(entityClass: Class<T>): Dao<T, Int> {
                return this@SelectPendingSyncActionCommand.getDao(entityClass)
            }
        }
        return if (!actions.isEmpty()) {
            // The factory's pair supplies the response: first becomes the count and second the
            // item list.
            val res = first!!.actionType!!.syncActionsFactory.createSyncActions(
                CompositeCreatorImpl(daoProvider), actions
            )
            AsyncDbHandler.CommonResponse<PendingSyncAction, Int>(null, res.first, res.second)
        } else {
            AsyncDbHandler.CommonResponse<PendingSyncAction, Int>(null, 0, LinkedList<Any>())
        }
    }
}
