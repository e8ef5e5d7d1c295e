/*
 * A visitor with one overload per action kind, each producing a PendingIntent or null.
 */
package ru.pelraro.portal.app.adapter.routing

import android.app.PendingIntent

interface PendingActionVisitor {
    fun visit(action: PendingIntentWrapper): PendingIntent?
    fun visit(action: SinglePendingAction): PendingIntent?
}
