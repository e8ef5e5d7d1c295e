/*
 * A suspend function object that ignores its scope and tells the wrapper's holder that the given
 * data manager is not ready; unlike the wrapper's methods, it does not switch dispatcher.
 */
package ru.pelraro.logic.content

import kotlinx.coroutines.CoroutineScope

internal class AccessCallbackHolderWrapperOnDataManagerNotReadyClosure2(
    private val wrapper: AccessCallbackHolderWrapper,
    private val dataManager: DataManager
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        wrapper.holder.onDataManagerNotReady(dataManager)
    }
}
