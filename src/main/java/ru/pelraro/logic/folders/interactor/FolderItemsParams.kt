/*
 * Describes a folder's items list by folder id and flags. As a data class, two instances are equal
 * only when all six fields match. Each instance creates the folder load use case and routes
 * visitors to visitFolder.
 */
package ru.pelraro.logic.folders.interactor

import ru.pelraro.logic.content.DataManager
import ru.pelraro.logic.content.UseCaseAccessor
import ru.pelraro.logic.usecase.LoadItemsUseCase

data class FolderItemsParams(override val container: Long,
                                      private val account: String,
                                      override val useAnimatedEmptyStates: Boolean,
                                      private val isMetaThreadAllowed: Boolean,
                                      val isPulseOnEmptyStateEnabled: Boolean,
                                      val isMetathreadScreen: Boolean) : AbstractFolderItemsParams<Long> {
    /**
     * The account and the meta-thread screen flag are not passed to the use case; the other four
     * values are.
     */
    override fun createUseCase(dataManager: DataManager, useCaseAccessor: UseCaseAccessor): LoadItemsUseCase<Long> {
        return dataManager.createFolderItemsUseCase(useCaseAccessor, container, isMetaThreadAllowed, isPulseOnEmptyStateEnabled, useAnimatedEmptyStates)
    }

    override fun <T> accept(visitor: ItemsListParamsVisitor<T>): T {
        return visitor.visitFolder(this)
    }
}
