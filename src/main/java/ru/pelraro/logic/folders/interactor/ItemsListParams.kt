/*
 * Describes one kind of mail list: the serializable container it shows, whether its empty states
 * animate, how to create its loading use case, and visitor dispatch so callers can branch on the
 * list kind.
 */
package ru.pelraro.logic.folders.interactor

import java.io.Serializable
import ru.pelraro.logic.content.DataManager
import ru.pelraro.logic.content.UseCaseAccessor
import ru.pelraro.logic.usecase.LoadItemsUseCase

interface ItemsListParams<Container : Serializable> {
    val container: Container
    /**
     * Whether empty lists show the animated empty states.
     */
    val useAnimatedEmptyStates: Boolean
    fun createUseCase(dataManager: DataManager, useCaseAccessor: UseCaseAccessor): LoadItemsUseCase<Container>
    fun <T> accept(visitor: ItemsListParamsVisitor<T>): T
}
