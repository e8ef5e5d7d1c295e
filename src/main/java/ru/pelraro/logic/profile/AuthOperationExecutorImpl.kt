/*
 * Runs the caller's request block against one Context built at construction, then maps the
 * ConnectionResult it returns. Successful responses pass through AuthApiResultProcessor: its
 * Success yields the data, its Failure yields an error, and its Retry re-runs the whole block from
 * the start via execute.
 */
package ru.pelraro.logic.profile

import ru.pelraro.arbiter.RequestArbiter
import ru.pelraro.logic.processors.auth.AuthApiResult
import ru.pelraro.logic.processors.auth.AuthApiResultProcessor
import ru.pelraro.logic.processors.auth.AuthError
import ru.pelraro.mailbox.cmd.ProcessResult

class AuthOperationExecutorImpl(
    private val authProcessor: AuthApiResultProcessor,
    requestArbiter: RequestArbiter
) : AuthOperationExecutor {

    private val context = AuthOperationExecutor.Context(
        requestArbiter = requestArbiter,
    )

    override suspend fun <T> execute(
        request: suspend AuthOperationExecutor.Context.() -> ConnectionResult<AuthApiResult<T>>
    ): ApiResult<T> {
        suspend fun processResult(result: ConnectionResult<AuthApiResult<T>>): ApiResult<T> = when (result) {
            is ConnectionResult.Success -> {
                val result = authProcessor.process(result.data)
                when (result) {
                    is ProcessResult.Success -> ApiResult.Success(result.exactData())
                    is ProcessResult.Failure -> when (result.exactError()) {
                        // ERROR means the server answered, so connected is true. CONNECTION_ERROR
                        // and a Timeout both report connected = false.
                        AuthError.ERROR -> ApiResult.Error(connected = true)
                        AuthError.CONNECTION_ERROR -> ApiResult.Error(connected = false)
                    }
                    // the processor asks for the whole request to be run again
                    is ProcessResult.Retry -> execute(request)
                }
            }
            is ConnectionResult.Timeout -> ApiResult.Error(connected = false)
        }

        // The block runs with the shared context as its receiver, so it can reach requestArbiter
        // directly.
        val result = context.request()
        return processResult(result)
    }
}
