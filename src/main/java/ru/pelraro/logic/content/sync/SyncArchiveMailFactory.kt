/*
 * Sync factory for ArchiveSyncInfo entries: it builds a single-action builder backed by
 * SyncArchiveMailCreator and reads each item's id through getId().
 */
package ru.pelraro.logic.content.sync

import ru.pelraro.data.entities.sync.folders.ArchiveSyncInfo
import ru.pelraro.logic.cmd.sync.base.creators.SyncArchiveMailCreator

/**
 * A factory to create actions for archive mail
 */
class SyncArchiveMailFactory : SyncActionsFactory<ArchiveSyncInfo>(ArchiveSyncInfo::class.java) {

    override fun createBuilder(): PendingActionBuilder<ArchiveSyncInfo> = SinglePendingActionBuilder(entityClass, idColumn, SyncArchiveMailCreator())

    override fun getItemId(param: ArchiveSyncInfo) = param.getId()
}
