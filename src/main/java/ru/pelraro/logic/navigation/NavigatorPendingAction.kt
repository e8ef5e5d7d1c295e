/*
 * Runs an action on a context executor or turns it into a pending action from a request code and
 * flags.
 */
package ru.pelraro.logic.navigation

import ru.pelraro.logic.navigation.executor.ContextExecutor
import ru.pelraro.portal.app.adapter.routing.PendingAction

interface NavigatorPendingAction {
    fun perform(context: ContextExecutor<*>)
    fun createPendingAction(context: ContextExecutor<*>, requestCode: Int, flags: Int): PendingAction?
}
