/*
 * Groups pending sync actions into composite actions. It loads the factory's entity rows whose id
 * matches an action id, in ascending id order, and offers each matched action first to an undo
 * builder and then to a regular builder. It queues the built composites with the undo composite
 * first. Actions left without a matching row are deleted, and that deleted count is returned with
 * the queue.
 */
package ru.pelraro.data.cmd.database.sync.base

import ru.pelraro.data.entities.sync.PendingSyncAction
import ru.pelraro.logic.cmd.sync.base.PendingAction
import ru.pelraro.logic.content.sync.SyncActionsFactory
import java.io.IOException
import java.sql.SQLException
import java.util.LinkedList
import java.util.Queue

class CompositeCreatorImpl(private val daoProvider: DaoProvider) : CompositeCreator {

    /**
     * Replaced at the start of each call, so every call returns a queue holding only its own actions.
     */
    private var pendingQueue = LinkedList<PendingAction>()

    @Throws(SQLException::class)
    private fun deleteActions(actions: List<PendingSyncAction>): Int {
        // An empty list returns 0 without touching the DAO.
        return if (actions.isNotEmpty()) {
            var deleted = 0
            deleted += daoProvider.getDao(PendingSyncAction::class.java).delete(actions)
            deleted
        } else {
            0
        }
    }

    @Throws(IOException::class, SQLException::class)
    override fun <P> createCompositeActions(pendingActions: List<PendingSyncAction>, factory: SyncActionsFactory<P>): Pair<Int, Queue<PendingAction>> {
        // Copied so that matched actions can be removed without changing the caller's list;
        // whatever remains after the loop had no matching row.
        val pendingActions = pendingActions.toMutableList()
        pendingQueue = LinkedList()
        val items = daoProvider.getDao(factory.entityClass)
            .queryBuilder()
            .orderBy(factory.idColumn, true)
            .where()
            .`in`(factory.idColumn, pendingActions.map { it.actionId })
            .iterator()
        var actionBuilder = factory.createBuilder()
        val undoActionBuilder = factory.createUndoActionBuilder()
        while(items.hasNext()) {
            val item = items.next()
            val itemId = factory.getItemId(item)
            // Rows without a pending action are skipped; when action ids repeat, only the first
            // match is taken per row, so the rest stay and are deleted later.
            val pendingAction = pendingActions.firstOrNull { it.actionId == itemId } ?: continue
            // When neither builder accepts the action, the current composite is finished and a new one is started
            val added = undoActionBuilder.addAction(pendingAction, item) || actionBuilder.addAction(pendingAction, item)
            if(!added) {
                actionBuilder.build()?.let {
                    pendingQueue.add(it)
                }
                actionBuilder = factory.createBuilder()
                // The action that closed the previous composite becomes the first one of the fresh
                // builder.
                actionBuilder.addAction(pendingAction, item)
            }
            pendingActions.remove(pendingAction)
        }
        items.close()
        val deletedPendings = deleteActions(pendingActions)
        actionBuilder.build()?.let {
            pendingQueue.add(it)
        }
        undoActionBuilder.build()?.let {
            // addFirst puts the undo composite ahead of the regular ones, so a queue of A1, A2
            // becomes U, A1, A2.
            pendingQueue.addFirst(it)
        }
        return deletedPendings to pendingQueue
    }
}
