/*
 * Contract for running suspend actions that receive the error and network-error handlers, with
 * attachScope supplying an interactor's coroutine scope.
 */
package ru.pelraro.error_resolver

import kotlinx.coroutines.CoroutineScope

interface CoroutineExecutor {
    fun attachScope(interactorScope: CoroutineScope)
    fun execute(action: suspend (
            AccessErrorExceptionHandler,
            AccessNetworkErrorHandler
    ) -> Unit)
}
