/*
 * Holds the parameters for a search-backed item list with a MailboxSearch as its container. accept
 * sends visitors to visitVirtualFolder, and createUseCase builds a search use case from the stored
 * fields.
 */
package ru.pelraro.logic.folders.interactor

import ru.pelraro.data.entities.MailboxSearch
import ru.pelraro.logic.content.DataManager
import ru.pelraro.logic.content.UseCaseAccessor
import ru.pelraro.logic.usecase.LoadItemsUseCase

data class VirtualFolderItemsParams(
	override val container: MailboxSearch,
	override val useAnimatedEmptyStates: Boolean,
	val withLocalResult: Boolean
) : AbstractFolderItemsParams<MailboxSearch> {

	override fun createUseCase(
		dataManager: DataManager,
		useCaseAccessor: UseCaseAccessor
	): LoadItemsUseCase<MailboxSearch> {
		// withLocalResult is passed before useAnimatedEmptyStates here, the reverse of their order
		// in the constructor.
		return dataManager.createSearchUseCase(useCaseAccessor, container, withLocalResult, useAnimatedEmptyStates)
	}

	override fun <T> accept(visitor: ItemsListParamsVisitor<T>): T {
		return visitor.visitVirtualFolder(this)
	}
}
