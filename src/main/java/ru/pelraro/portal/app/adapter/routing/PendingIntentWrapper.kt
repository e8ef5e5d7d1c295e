/*
 * Wraps an already built PendingIntent, possibly null. accept calls the visitor's overload for
 * this type, which decides what to return.
 */
package ru.pelraro.portal.app.adapter.routing

import android.app.PendingIntent

class PendingIntentWrapper(private val pendingIntent: PendingIntent?) : PendingAction {
    override fun accept(visitor: PendingActionVisitor): PendingIntent? {
        return visitor.visit(this)
    }

    fun getPendingIntent(): PendingIntent? {
        return pendingIntent
    }
}
