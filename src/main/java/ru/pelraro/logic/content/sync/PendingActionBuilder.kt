/*
 * Accumulates pending sync actions; addAction reports whether one was accepted, and build returns
 * the result or null.
 */
package ru.pelraro.logic.content.sync

import ru.pelraro.data.entities.sync.PendingSyncAction
import ru.pelraro.logic.cmd.sync.base.PendingAction

interface PendingActionBuilder<P> {
    fun addAction(action: PendingSyncAction, param: P): Boolean

    fun build(): PendingAction?
}
