/*
 * Runs one request behind a session check. The server API's session provider validates the current
 * session and saves it when valid, and only then is the network operation executed. A successful
 * reply goes through the API's response processor, and any error reply becomes an Error with
 * status -2. When validation fails, the operation is never run, and a Success with status -100
 * carries an auth error instead.
 */
package ru.pelraro.network.processor

import java.io.IOException
import ru.pelraro.network.api.ServerApi
import ru.pelraro.network.api.SessionProvider

class ServerApiCompositeExecutor<TResult, TAuthInfo>(private var operation: NetworkOperation,
                                                     private var serverApi: ServerApi<TResult, TAuthInfo>
) : RequestExecutor<NetworkResult<ServerResult<AuthResult<TResult, TAuthInfo>>>> {

    /**
     * Reads the session once and validates that same value, so the save stores exactly what was
     * checked; saving happens only on OK.
     */
    private fun validateSession(): SessionProvider.ValidationResult<TAuthInfo> {
        val sessionInfo = serverApi.sessionProvider.sessionInfo
        val validate = serverApi.sessionProvider.validateSession(sessionInfo)
        if (validate is SessionProvider.ValidationResult.OK) {
            serverApi.sessionProvider.saveSession(sessionInfo)
        }

        return validate
    }

    @Throws(IOException::class)
    override fun execute(): NetworkResult<ServerResult<AuthResult<TResult, TAuthInfo>>> {
        // Validation runs before the operation, so a failed check sends no request and returns the
        // -100 result with zero duration and empty logger params.
        return when (val validateResult = validateSession()) {
            is SessionProvider.ValidationResult.OK -> {
                // Exceptions thrown here are not caught in execute and pass straight to the
                // caller.
                val response = operation.execute()
                // Exhaustive over Success and Error; IOError, InterruptedError and
                // IncorrectUrlError all land in the Error branch.
                when (response) {
                    is NetworkResponse.Success -> {
                        // The processor receives the whole response, so it can use the status
                        // code, the bytes or stringResponse.
                        val data = serverApi.responseProcessor.process(response)
                        NetworkResult.Success(
                                statusCode = response.statusCode,
                                data = data,
                                durationMilliseconds = response.durationMilliseconds,
                                paramsForLogger = response.paramsForLogger
                        )
                    }
                    is NetworkResponse.Error -> {
                        // -2: no server response was received
                        NetworkResult.Error(
                                statusCode = -2,
                                error = response.error,
                                durationMilliseconds = response.durationMilliseconds,
                                paramsForLogger = response.paramsForLogger
                        )
                    }
                }
            }
            is SessionProvider.ValidationResult.Fail -> {
                // -100: request skipped because session validation failed
                NetworkResult.Success(
                        statusCode = -100,
                        data = ServerResult.OK(AuthResult.Error(validateResult.noAuthInfo)),
                        durationMilliseconds = 0,
                        paramsForLogger = mutableMapOf()
                )
            }
        }
    }


    /**
     * Forwards only to the network operation; this class keeps no state of its own to reset.
     */
    override fun cancel() {
        operation.cancel()
    }
}
