/*
 * Abstract base for the sync factories, one subclass per entity type: each supplies its builder
 * and a way to read an item's id, while this class provides the entity class, the id column and
 * the undo builder. createSyncActions passes the pending actions and this factory to the composite
 * creator and returns its result unchanged.
 */
package ru.pelraro.logic.content.sync

import java.io.IOException
import java.sql.SQLException
import java.util.Queue

import ru.pelraro.data.cmd.database.sync.base.CompositeCreator
import ru.pelraro.data.entities.sync.PendingSyncAction
import ru.pelraro.logic.cmd.sync.base.PendingAction
import ru.pelraro.logic.cmd.sync.base.creators.UndoPendingCmdCreator

abstract class SyncActionsFactory<P>(private val clazz: Class<P>) {

    open val entityClass: Class<P>
        get() = clazz

    open val idColumn: String
        get() = "id"

    abstract fun createBuilder(): PendingActionBuilder<P>

    abstract fun getItemId(param: P): Int

    /**
     * Uses the constructor's class rather than entityClass, so an override of entityClass does not
     * reach the undo builder.
     */
    open fun createUndoActionBuilder(): PendingActionBuilder<P> {
        return UndoPendingActionBuilder(clazz, idColumn, UndoPendingCmdCreator())
    }

    @Throws(IOException::class, SQLException::class)
    open fun createSyncActions(compositeCreator: CompositeCreator, pendingSyncActions: List<PendingSyncAction>): Pair<Int, Queue<PendingAction>> =
            compositeCreator.createCompositeActions(pendingSyncActions, this)
}
