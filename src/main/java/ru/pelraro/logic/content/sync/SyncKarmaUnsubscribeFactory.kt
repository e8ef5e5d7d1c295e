/*
 * Sync factory for KarmaUnsubscribeInfo entries: it builds a single-action builder backed by
 * SyncKarmaUnsubscribeCreator, using the inherited entity class and id column.
 */
package ru.pelraro.logic.content.sync

import ru.pelraro.data.entities.KarmaUnsubscribeInfo
import ru.pelraro.logic.cmd.sync.base.creators.SyncKarmaUnsubscribeCreator

/**
 * A factory to create Karma Unsubscribe actions factory
 */
class SyncKarmaUnsubscribeFactory : SyncActionsFactory<KarmaUnsubscribeInfo>(KarmaUnsubscribeInfo::class.java) {

    override fun createBuilder(): PendingActionBuilder<KarmaUnsubscribeInfo> = SinglePendingActionBuilder(
        entityClass,
        idColumn,
        SyncKarmaUnsubscribeCreator()
    )

    /**
     * Reads the item id through getId().
     */
    override fun getItemId(param: KarmaUnsubscribeInfo) = param.getId()

}
