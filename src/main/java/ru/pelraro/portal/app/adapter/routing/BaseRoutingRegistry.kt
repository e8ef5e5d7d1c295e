/*
 * Sends a uri to the supplied openUri function when its authority matches its own or an extra one,
 * ignoring case, and reports Unhandled otherwise. Submitted actions go to every current observer
 * on the main thread. With no observers, they wait in a queue until the first observer is added,
 * which then gets all of them in order.
 */
package ru.pelraro.portal.app.adapter.routing

import android.net.Uri
import android.os.Handler
import android.os.Looper
import java.util.LinkedList
import java.util.Queue

class BaseRoutingRegistry(
    override val authority: String,
    val additionalAuthorities: Set<String>,
    private val openUri: (Uri, routedFrom: RoutedFrom) -> RoutingResult,
) : RoutingRegistry {

    private val pendingActions: Queue<ActionIntent> = LinkedList()
    private val observers: MutableSet<RoutingObserver> = mutableSetOf()

    private val mainHandler: Handler = Handler(Looper.getMainLooper())

    private fun hasObservers(): Boolean {
        return observers.isNotEmpty()
    }

    private fun matchesAuthority(uri: Uri): Boolean {
        return authority.equals(uri.authority, true) ||
            additionalAuthorities.any { it.equals(uri.authority, true) }
    }

    override fun route(uri: Uri, from: RoutedFrom): RoutingResult {
        return if (matchesAuthority(uri)) {
            openUri(uri, from)
        } else {
            RoutingResult.Unhandled
        }
    }

    override fun addObserver(observer: RoutingObserver) {
        // Only the first observer drains the queue. Since submitAction queues only when there are
        // no observers, later observers never find anything waiting.
        val initialObservers = !hasObservers()
        observers.add(observer)
        if (initialObservers) {
            drainPendingActions(observer)
        }
    }

    override fun removeObserver(observer: RoutingObserver) {
        observers.remove(observer)
    }

    override fun submitAction(pendingAction: ActionIntent) {
        if (hasObservers()) {
            observers.forEach { observer ->
                dispatch(observer, pendingAction)
            }
        } else {
            pendingActions.offer(pendingAction)
        }
    }

    private fun drainPendingActions(observer: RoutingObserver) {
        var pendingAction = pendingActions.poll()
        while (pendingAction != null) {
            dispatch(observer, pendingAction)
            pendingAction = pendingActions.poll()
        }
    }

    private fun dispatch(observer: RoutingObserver, action: ActionIntent) {
        // Posting defers onAction to the main looper even when this is called on the main thread,
        // matching the observer's @MainThread contract.
        mainHandler.post {
            observer.onAction(action)
        }
    }

}
