/*
 * Wraps a mailbox search and two flags, and turns them into a search load use case through
 * dataManager. accept dispatches to visitSearch, so visitors such as the drawer visitor handle
 * search params separately.
 */
package ru.pelraro.logic.folders.interactor

import ru.pelraro.data.entities.MailboxSearch
import ru.pelraro.logic.content.DataManager
import ru.pelraro.logic.content.UseCaseAccessor
import ru.pelraro.logic.usecase.LoadItemsUseCase

data class SearchItemsParams(
    override val container: MailboxSearch,
    override val useAnimatedEmptyStates: Boolean,
    private val withLocalResult: Boolean
) : ItemsListParams<MailboxSearch> {
    override fun createUseCase(
        dataManager: DataManager,
        useCaseAccessor: UseCaseAccessor
    ): LoadItemsUseCase<MailboxSearch> {
        return dataManager.createSearchUseCase(
            useCaseAccessor,
            container,
            withLocalResult,
            useAnimatedEmptyStates
        )
    }

    /**
     * Double dispatch: the visitor picks its search branch, and the result type T is chosen by the
     * caller.
     */
    override fun <T> accept(visitor: ItemsListParamsVisitor<T>): T {
        return visitor.visitSearch(this)
    }
}
