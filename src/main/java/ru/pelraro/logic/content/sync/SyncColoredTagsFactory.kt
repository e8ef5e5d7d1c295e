/*
 * Sync factory for ColoredTagsSyncInfo entries: it builds a single-action builder backed by
 * SyncColoredTagsCreator, using the default id column, and reads ids through getId().
 */
package ru.pelraro.logic.content.sync

import ru.pelraro.data.entities.sync.folders.ColoredTagsSyncInfo
import ru.pelraro.logic.cmd.sync.base.creators.SyncColoredTagsCreator

class SyncColoredTagsFactory : SyncActionsFactory<ColoredTagsSyncInfo>(ColoredTagsSyncInfo::class.java) {

    override fun createBuilder(): PendingActionBuilder<ColoredTagsSyncInfo> = SinglePendingActionBuilder(entityClass, idColumn, SyncColoredTagsCreator())

    override fun getItemId(param: ColoredTagsSyncInfo) = param.getId()
}
