/*
 * Holds the parameters for one thread's item list. The container is the thread id string that
 * ThreadItemsInteractorImpl subscribes to, accept sends visitors to visitThread, and createUseCase
 * asks DataManager for an items use case.
 */
package ru.pelraro.logic.folders.interactor

import ru.pelraro.logic.content.DataManager
import ru.pelraro.logic.content.UseCaseAccessor
import ru.pelraro.logic.usecase.LoadItemsUseCase

data class ThreadItemsParams(
	override val container: String,
	override val useAnimatedEmptyStates: Boolean
) : ItemsListParams<String> {

	override fun <T> accept(visitor: ItemsListParamsVisitor<T>): T {
		return visitor.visitThread(this)
	}

	override fun createUseCase(
		dataManager: DataManager,
		useCaseAccessor: UseCaseAccessor
	): LoadItemsUseCase<String> {
		return dataManager.createItemsUseCase(useCaseAccessor, container, useAnimatedEmptyStates)
	}
}
