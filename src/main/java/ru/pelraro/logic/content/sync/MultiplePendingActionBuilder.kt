/*
 * Gathers pending sync actions whose params match a reference param into one
 * CompositePendingAction. The reference is the constructor's pendingParam or, if that is null, the
 * first added param. Later params are accepted only if matcherCreator approves them and the size
 * check passes, otherwise addAction returns false. build hands the same actions map to the
 * composite action and returns null when it is empty.
 */
package ru.pelraro.logic.content.sync

import ru.pelraro.data.entities.sync.PendingSyncAction
import ru.pelraro.logic.cmd.sync.base.CompositePendingAction
import ru.pelraro.logic.cmd.sync.base.PendingAction
import ru.pelraro.logic.cmd.sync.base.creators.MultipleCommandCreatorWithMatcher

class MultiplePendingActionBuilder<P>(
    private val clazz: Class<P>,
    private val columnId: String,
    private val matcherCreator: MultipleCommandCreatorWithMatcher<P>,
    private var pendingParam: P?,
    private val actions: MutableMap<PendingSyncAction, P>) : PendingActionBuilder<P> {

    companion object {
        private const val MAX_ACTIONS_COUNT = 100
    }

    // The first param is taken as is; later ones join only if they match it and the limit is not exceeded.
    override fun addAction(action: PendingSyncAction, param: P): Boolean {
        val firstParam = pendingParam
        return when {
            firstParam == null -> {
                pendingParam = param
                actions[action] = param
                true
            }
            // Each newcomer is matched against the reference param, not against the most recently
            // added one.
            actions.size <= maxActions && matcherCreator.matches(firstParam, param) -> {
                // The map is keyed by action, so adding an action already present replaces its
                // param and still returns true.
                actions[action] = param
                true
            }
            else -> false
        }
    }

    override fun build(): PendingAction? =
        if (actions.isEmpty()) {
            null
        } else {
            CompositePendingAction(clazz, columnId, matcherCreator, actions)
        }

    val maxActions: Int
        get() = Companion.MAX_ACTIONS_COUNT
}
