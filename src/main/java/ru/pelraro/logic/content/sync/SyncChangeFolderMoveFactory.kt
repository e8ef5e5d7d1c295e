/*
 * Sync factory for ChangeFolderMoveSyncInfo entries that pairs a single-action builder with
 * FolderMoveCommandCreator. It has the same entity, id column and id conversion as
 * SyncChangeFolderArchiveFactory, and only the creator differs.
 */
package ru.pelraro.logic.content.sync

import ru.pelraro.data.entities.sync.folders.ChangeFolderMoveSyncInfo
import ru.pelraro.logic.cmd.sync.base.creators.FolderMoveCommandCreator

/**
 * A factory to create actions for move to other folder
 */
class SyncChangeFolderMoveFactory : SyncActionsFactory<ChangeFolderMoveSyncInfo>(ChangeFolderMoveSyncInfo::class.java) {

    override fun createBuilder(): PendingActionBuilder<ChangeFolderMoveSyncInfo> = SinglePendingActionBuilder(entityClass, idColumn, FolderMoveCommandCreator())

    override fun getItemId(param: ChangeFolderMoveSyncInfo) = param.id.toInt()
}
