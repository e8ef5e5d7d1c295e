/*
 * Sync factory for ChangeFolderMoveSyncInfo entries that pairs a single-action builder with
 * FolderArchiveCommandCreator. SyncChangeFolderMoveFactory uses the same entity type and differs
 * only in its command creator.
 */
package ru.pelraro.logic.content.sync

import ru.pelraro.data.entities.sync.folders.ChangeFolderMoveSyncInfo
import ru.pelraro.logic.cmd.sync.base.creators.FolderArchiveCommandCreator

/**
 * A factory to create actions for move to archive folder
 */
class SyncChangeFolderArchiveFactory : SyncActionsFactory<ChangeFolderMoveSyncInfo>(ChangeFolderMoveSyncInfo::class.java) {

    override fun createBuilder(): PendingActionBuilder<ChangeFolderMoveSyncInfo> = SinglePendingActionBuilder(entityClass, idColumn, FolderArchiveCommandCreator())

    override fun getItemId(param: ChangeFolderMoveSyncInfo) = param.id.toInt()
}
