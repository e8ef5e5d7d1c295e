/*
 * Sync factory for ChangeMailCategorySyncInfo entries: it builds a single-action builder backed by
 * MailCategoryCommandCreator and converts the entry's id to Int.
 */
package ru.pelraro.logic.content.sync

import ru.pelraro.data.entities.sync.categories.ChangeMailCategorySyncInfo
import ru.pelraro.logic.cmd.sync.base.creators.MailCategoryCommandCreator

/**
 * A factory to create actions for mail category
 */
class SyncChangeMailCategoryFactory : SyncActionsFactory<ChangeMailCategorySyncInfo>(ChangeMailCategorySyncInfo::class.java) {

    override fun createBuilder(): PendingActionBuilder<ChangeMailCategorySyncInfo> = SinglePendingActionBuilder(entityClass, idColumn, MailCategoryCommandCreator())

    override fun getItemId(param: ChangeMailCategorySyncInfo) = param.id.toInt()
}
