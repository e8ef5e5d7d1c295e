/*
 * Wraps one RoutingResult; accept hands itself to the visitor, which returns the PendingIntent or
 * null.
 */
package ru.pelraro.portal.app.adapter.routing

import android.app.PendingIntent

class SinglePendingAction(val routingResult: RoutingResult) : PendingAction {

    override fun accept(visitor: PendingActionVisitor): PendingIntent? {
        return visitor.visit(this)
    }
}
