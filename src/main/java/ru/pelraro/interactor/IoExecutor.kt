/*
 * Runs interactor actions on the IO dispatcher once access is granted, and offers a retry helper
 * with growing delays. execute asks the accessor for access, and its callback wraps the granted
 * holder in an access-error handler and a network handler. It then launches the action in the
 * scope set by attachScope. Call attachScope first, or launches fall back to a scope with an empty
 * context.
 */
package ru.pelraro.interactor

import java.util.concurrent.CancellationException
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ru.pelraro.analytics.MailAppDependencies
import ru.pelraro.error_resolver.AccessErrorExceptionHandler
import ru.pelraro.error_resolver.AccessNetworkErrorHandler
import ru.pelraro.error_resolver.CoroutineExecutor
import ru.pelraro.logic.content.AccessCallbackHolderWrapper
import ru.pelraro.logic.content.AccessErrorHandler
import ru.pelraro.logic.content.DataManager
import ru.pelraro.logic.content.InteractorAccessInvoker
import ru.pelraro.logic.content.NetworkAccessHandler
import ru.pelraro.mailbox.cmd.ExecutionResult

class IoExecutor(
    private val accessor: InteractorAccessInvoker,
    private val dataManager: DataManager
) : CoroutineExecutor {

    /**
     * Read only when the access callback runs, so the scope current at that moment is the one
     * used.
     */
    private var interactorScope: CoroutineScope = CoroutineScope(EmptyCoroutineContext)

    // Runs block up to `times` times, returning early once comparator accepts a result;
    // waits between attempts with a delay growing by `factor` up to `maxDelay`.
    suspend fun <T> retryOnError(
        times: Int,
        initialDelay: Long,
        maxDelay: Long,
        factor: Double,
        comparator: suspend (ExecutionResult<T>) -> Boolean,
        block: suspend () -> ExecutionResult<T>
    ): ExecutionResult<T> {
        var currentDelay = initialDelay
        // Only times - 1 attempts are checked, and the final call below is returned unchecked.
        // With times ≤ 1, block runs once. With times=3, initialDelay=100, factor=2 and
        // maxDelay=150, it attempts, waits 100, attempts, waits 150, then makes the final attempt.
        repeat(times - 1) {
            val result: ExecutionResult<T> = block()

            if (comparator(result)) return result

            delay(currentDelay)
            currentDelay = (currentDelay * factor).toLong().coerceAtMost(maxDelay)
        }
        return block()
    }

    override fun attachScope(interactorScope: CoroutineScope) {
        this.interactorScope = interactorScope
    }

    override fun execute(action: suspend (handler: AccessErrorExceptionHandler, networkHandler: AccessNetworkErrorHandler) -> Unit) {
        accessor.requestAccess { holder ->
            val accessErrorHandler =
                AccessErrorHandler(dataManager, AccessCallbackHolderWrapper(holder),
                    MailAppDependencies.analytics(dataManager.applicationContext)
                )
            val accessNetworkErrorHandler = NetworkAccessHandler(dataManager, holder)
            interactorScope.launch {
                withContext(Dispatchers.IO) {
                    try {
                        action(accessErrorHandler, accessNetworkErrorHandler)
                    } catch (e: Exception) {
                        // If the access handler accepts the error, it is rethrown as a
                        // cancellation so the launched coroutine ends without a failure. Otherwise
                        // the original exception propagates.
                        if (accessErrorHandler.handleError(e)) {
                            throw CancellationException()
                        } else {
                            throw e
                        }
                    }
                }
            }
        }
    }

}
