/*
 * Sync factory for ChangeSnoozeSyncInfo entries: it builds a single-action builder backed by
 * SyncSnoozeCommandCreator and returns the entry's id without conversion.
 */
package ru.pelraro.logic.content.sync

import ru.pelraro.data.entities.ChangeSnoozeSyncInfo
import ru.pelraro.logic.cmd.sync.base.creators.SyncSnoozeCommandCreator

class SyncSnoozeFactory : SyncActionsFactory<ChangeSnoozeSyncInfo>(ChangeSnoozeSyncInfo::class.java) {

    override fun createBuilder(): PendingActionBuilder<ChangeSnoozeSyncInfo> = SinglePendingActionBuilder(entityClass, idColumn, SyncSnoozeCommandCreator())

    override fun getItemId(param: ChangeSnoozeSyncInfo) = param.id
}
