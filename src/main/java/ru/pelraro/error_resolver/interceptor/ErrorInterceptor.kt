/*
 * Turns an execution result into its value or an exception. Success yields the result.
 * Interrupted, cancelled, null-exception and handler-accepted failures all become
 * CancellationException, which coroutines treat as cancellation rather than a crash. Only errors
 * the handler declines are rethrown unchanged.
 */
package ru.pelraro.error_resolver.interceptor

import java.util.concurrent.CancellationException
import ru.pelraro.error_resolver.AccessErrorExceptionHandler
import ru.pelraro.mailbox.cmd.ExecutionResult

class ErrorInterceptor<R>(private val handler: AccessErrorExceptionHandler)
    : ResultInterceptor<ExecutionResult<R>, R> {

    override suspend fun intercept(result: ExecutionResult<R>): R {
        return when (result) {
            is ExecutionResult.Exception -> {
                val error = result.exception ?: throw CancellationException()
                val couldHandleError = handler.handleError(error)
                if (couldHandleError) {
                    throw CancellationException()
                }

                throw error
            }

            is ExecutionResult.Interrupted,
            is ExecutionResult.Cancelled -> throw CancellationException()
            is ExecutionResult.Success -> result.result
        }
    }
}
