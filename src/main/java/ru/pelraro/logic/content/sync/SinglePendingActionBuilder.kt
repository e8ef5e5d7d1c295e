/*
 * Accepts exactly one pending sync action together with its param and wraps it in a
 * SinglePendingAction. Every later addAction call returns false and keeps the first pair.
 */
package ru.pelraro.logic.content.sync

import kotlin.Pair
import ru.pelraro.data.entities.sync.PendingSyncAction
import ru.pelraro.logic.cmd.sync.base.PendingAction
import ru.pelraro.logic.cmd.sync.base.SinglePendingAction
import ru.pelraro.logic.cmd.sync.base.creators.SingleCommandCreator

class SinglePendingActionBuilder<P>(
        private val clazz: Class<P>,
        private val columnId: String,
        private val syncCreator: SingleCommandCreator<P>) : PendingActionBuilder<P> {

    private var pendingPair: Pair<PendingSyncAction, P>? = null
    override fun addAction(action: PendingSyncAction, param: P): Boolean {
        if (pendingPair == null) {
            pendingPair = action to param
            return true
        }
        return false
    }

    /**
     * Returns null when addAction was never called; otherwise it builds from the stored pair, and
     * each further call creates a new action from that same pair.
     */
    override fun build(): PendingAction? = pendingPair?.let {
        SinglePendingAction(clazz, columnId, syncCreator, it)
    }
}
