/*
 * Contract for reading the list items of one container, keyed by ID, from the in-memory cache: a
 * count that may be -1, and an item list capped by limit and wrapped in a future.
 */
package ru.pelraro.logic.repository.strategy.cache

import ru.pelraro.logic.content.AccessCallBackHolder
import ru.pelraro.logic.content.AccessibilityException
import ru.pelraro.mailbox.cmd.ObservableFuture

internal interface CacheLoadStrategy<ID, T> {

    /**
     * @return если число -1, значит не известно сколько элементов в списке
     * */
    fun getItemsCount(accessHolder: AccessCallBackHolder, containerId: ID): Int

    @Throws(AccessibilityException::class)
    fun loadItems(accessHolder: AccessCallBackHolder, containerId: ID, limit: Int): ObservableFuture<List<T>>
}
