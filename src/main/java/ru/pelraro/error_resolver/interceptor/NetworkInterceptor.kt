/*
 * Interceptor that may pass its stored command to the network-error handler, depending on the
 * result, and always returns that same command. A mapInterceptor chain therefore continues with
 * the command instead of the result.
 */
package ru.pelraro.error_resolver.interceptor

import ru.pelraro.error_resolver.AccessNetworkErrorHandler
import ru.pelraro.mailbox.cmd.Command
import ru.pelraro.mailbox.cmd.ExecutionResult

class NetworkInterceptor<R>(
        private val handler: AccessNetworkErrorHandler,
        private val command: Command<*, *>
) : ResultInterceptor<ExecutionResult<R>, Command<*, *>> {
    override suspend fun intercept(result: ExecutionResult<R>): Command<*, *> {
        when (result) {
            is ExecutionResult.Success ->
                handler.handleNetworkError(command)
            else -> {}
        }
        return command
    }

}
