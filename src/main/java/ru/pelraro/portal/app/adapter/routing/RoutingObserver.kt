/*
 * Receives routed actions, and onAction is marked to run on the main thread.
 */
package ru.pelraro.portal.app.adapter.routing

import androidx.annotation.MainThread

interface RoutingObserver {

    @MainThread
    fun onAction(action: ActionIntent)
}
