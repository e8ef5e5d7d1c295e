/*
 * Runs a NetworkOperation and turns its raw response into a NetworkResult. Transport errors become
 * NetworkResult.Error with code -2. Every successful exchange, whatever its HTTP status, keeps its
 * status code and has its body passed through the ResponseProcessor. Cancellation is forwarded to
 * the operation.
 */
package ru.pelraro.network.processor

import ru.pelraro.network.response.ResponseProcessor

class DefaultCompositeExecutor<R>(
        private val networkOperation: NetworkOperation,
        private val responseProcessor: ResponseProcessor<R>
) : RequestExecutor<NetworkResult<ServerResult<R>>> {

    override fun execute(): NetworkResult<ServerResult<R>> {
        val response = networkOperation.execute()

        return when (response) {
            is NetworkResponse.Error -> NetworkResult.Error(
                    -2,
                    response.error,
                    response.durationMilliseconds,
                    response.paramsForLogger
            )
            is NetworkResponse.Success -> NetworkResult.Success(
                    response.statusCode,
                    responseProcessor.process(response),
                    response.durationMilliseconds,
                    response.paramsForLogger
            )
        }
    }

    override fun cancel() {
        networkOperation.cancel()
    }
}
