/*
 * Holds the params for a mail list loaded through a MailboxSearch container with a Filter applied.
 * accept dispatches to visitFilteredFolder. Equality, hashing and toString cover all five
 * constructor fields, so instances built from equal inputs compare equal.
 */
package ru.pelraro.logic.folders.interactor

import ru.pelraro.data.entities.MailboxSearch
import ru.pelraro.logic.content.DataManager
import ru.pelraro.logic.content.UseCaseAccessor
import ru.pelraro.logic.usecase.LoadItemsUseCase
import ru.pelraro.ui.fragments.mailbox.filter.Filter

class FilteredFolderItemsParams(
        override val container: MailboxSearch,
        override val useAnimatedEmptyStates: Boolean,
        val filter: Filter,
        private val withLocalResult: Boolean,
        val isMetathreadScreen: Boolean
) : AbstractFolderItemsParams<MailboxSearch> {

    override fun <T> accept(visitor: ItemsListParamsVisitor<T>): T = visitor.visitFilteredFolder(this)

    /**
     * Only the container, withLocalResult and the animated-empty-states flag reach the search use
     * case; filter and isMetathreadScreen do not affect loading.
     */
    override fun createUseCase(dataManager: DataManager, useCaseAccessor: UseCaseAccessor): LoadItemsUseCase<MailboxSearch> =
            dataManager.createSearchUseCase(useCaseAccessor, container, withLocalResult, useAnimatedEmptyStates)


    /**
     * Compares the same five fields that hashCode combines, which keeps the equals/hashCode
     * contract.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FilteredFolderItemsParams) return false

        if (container != other.container) return false
        if (useAnimatedEmptyStates != other.useAnimatedEmptyStates) return false
        if (filter != other.filter) return false
        if (withLocalResult != other.withLocalResult) return false
        if (isMetathreadScreen != other.isMetathreadScreen) return false

        return true
    }

    /**
     * Multiplies by 31 and folds each boolean in as 1 or 0. Example: two params that differ only
     * in withLocalResult differ by 1 after that step. After the final multiply by 31, they end 31
     * apart, ignoring overflow.
     */
    override fun hashCode(): Int {
        var result = container.hashCode()
        result = 31 * result + (if (useAnimatedEmptyStates) 1 else 0)
        result = 31 * result + filter.hashCode()
        result = 31 * result + (if (withLocalResult) 1 else 0)
        result = 31 * result + (if (isMetathreadScreen) 1 else 0)
        return result
    }

    /**
     * Includes the private withLocalResult, so logs show every field that equality depends on.
     */
    override fun toString(): String {
        return "FilteredFolderItemsParams(container=$container, useAnimatedEmptyStates=$useAnimatedEmptyStates, filter=$filter, withLocalResult=$withLocalResult, isMetathreadScreen=$isMetathreadScreen)"
    }
}
