/*
 * Sealed result of routing in which every variant exposes an ActionIntent as pendingAction; OpenUI
 * and Execute also carry a callback to run.
 */
package ru.pelraro.portal.app.adapter.routing

import android.net.Uri

sealed class RoutingResult(val pendingAction: ActionIntent) {

    /**
     * Even an unhandled route supplies a pendingAction, built with ActionIntent.openPortal,
     * because the base class requires one.
     */
    object Unhandled : RoutingResult(
        pendingAction = ActionIntent.openPortal(
            appId = "",
            uri = Uri.EMPTY
        )
    )
    class OpenUI(private val actionIntent: ActionIntent, val action: () -> Unit) : RoutingResult(actionIntent)
    class Execute(actionIntent: ActionIntent, val action: () -> Unit) : RoutingResult(actionIntent)
    class OpenAndExecute(private val actionIntent: ActionIntent) : RoutingResult(actionIntent)
    class ExecuteWhenOpen(action: ActionIntent) : RoutingResult(action)

}
