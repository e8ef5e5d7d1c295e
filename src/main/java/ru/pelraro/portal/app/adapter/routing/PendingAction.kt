/*
 * An action that yields a PendingIntent by dispatching to a visitor.
 */
package ru.pelraro.portal.app.adapter.routing

import android.app.PendingIntent

interface PendingAction {
    fun accept(visitor: PendingActionVisitor): PendingIntent?

}
