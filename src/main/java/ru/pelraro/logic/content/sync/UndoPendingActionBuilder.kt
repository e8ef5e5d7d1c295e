/*
 * Gathers pending sync actions that have undo status, each with its parameter, and turns them into
 * one composite action. Callers add actions first and then call build; a false from addAction
 * means the action was not taken.
 */
package ru.pelraro.logic.content.sync

import ru.pelraro.data.entities.sync.PendingSyncAction
import ru.pelraro.logic.cmd.sync.base.CompositePendingAction
import ru.pelraro.logic.cmd.sync.base.PendingAction
import ru.pelraro.logic.cmd.sync.base.creators.BaseMultipleCommandCreator

class UndoPendingActionBuilder<P>(private val clazz: Class<P>,
                                  private val columnId: String,
                                  private val syncCreator: BaseMultipleCommandCreator<P>) : PendingActionBuilder<P> {

    /**
     * Keyed by action, so adding the same action twice keeps only the last parameter.
     */
    private val paramsByAction = mutableMapOf<PendingSyncAction, P>()

    override fun addAction(action: PendingSyncAction, param: P): Boolean {
        if (action.isStatusUndo) {
            paramsByAction[action] = param
            return true
        }
        return false
    }

    override fun build(): PendingAction? {
        // If no action was accepted, build returns null and no action is produced.
        return if (paramsByAction.isNotEmpty()) CompositePendingAction(clazz, columnId, syncCreator, paramsByAction) else null
    }
}
