/*
 * Sync factory for ChangeFolderMarkSyncInfo entries: it builds a single-action builder backed by
 * FolderMarkCommandCreator.
 */
package ru.pelraro.logic.content.sync

import ru.pelraro.data.entities.sync.folders.ChangeFolderMarkSyncInfo
import ru.pelraro.logic.cmd.sync.base.creators.FolderMarkCommandCreator

/**
 * A factory to create actions for folder marks
 */
class SyncChangeFolderMarkFactory : SyncActionsFactory<ChangeFolderMarkSyncInfo>(ChangeFolderMarkSyncInfo::class.java) {

    override fun createBuilder(): PendingActionBuilder<ChangeFolderMarkSyncInfo> = SinglePendingActionBuilder(entityClass, idColumn, FolderMarkCommandCreator())

    /**
     * The id is converted with toInt() to match the Int return type of getItemId.
     */
    override fun getItemId(param: ChangeFolderMarkSyncInfo) = param.id.toInt()
}
