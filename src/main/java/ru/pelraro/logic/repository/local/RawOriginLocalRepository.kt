package ru.pelraro.logic.repository.local

import ru.pelraro.logic.content.AccessCallBackHolder
import ru.pelraro.logic.content.MailItemListState
import ru.pelraro.logic.content.MailListItem
import ru.pelraro.logic.content.impl.AccessorFactory
import ru.pelraro.logic.content.impl.CommonDataManager
import ru.pelraro.logic.repository.LoadEntitiesListener
import ru.pelraro.logic.repository.strategy.cache.CacheLoadStrategy
import ru.pelraro.mailbox.cmd.Schedulers

/**
 * Reads a container's items straight from the in-memory mail cache (threads and search results),
 * through the container's cache strategy.
 */
internal class RawOriginLocalRepository<ID : Any, R : Any>(
    private val dataManager: CommonDataManager,
    private val accessorFactory: AccessorFactory,
    private val strategy: CacheLoadStrategy<ID, MailListItem<*>>,
) : MailEntityLocalRepository<ID, R> {

    override fun loadEntities(
        accessHolder: AccessCallBackHolder,
        containerId: ID,
        isMetaThreadAllowed: Boolean,
        itemCount: Int,
        listener: LoadEntitiesListener,
    ) {
        val countOnServer = strategy.getItemsCount(accessHolder, containerId)
        strategy.loadItems(accessHolder, containerId, itemCount)
            .observe(Schedulers.mainThread(), SuccessObserverWrapper { items: List<MailListItem<*>>? ->
                val loaded = items.orEmpty()
                val total = if (countOnServer < 0) loaded.size else countOnServer
                listener.onEntitiesLoaded(
                    total.toLong(),
                    loaded,
                    MailItemListState(hasItems = loaded.isNotEmpty(), isLoading = countOnServer < 0, totalCount = total),
                )
            })
    }
}
