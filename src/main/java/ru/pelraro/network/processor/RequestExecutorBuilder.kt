/*
 * Configures and creates request executors. It holds a network service, an optional traffic
 * listener and an attempt limit, defaulting to 3. For each request it wires these into a
 * NetworkOperation, which a DefaultCompositeExecutor runs with the given response processor.
 * Setters return the builder so calls can be chained.
 */
package ru.pelraro.network.processor

import ru.pelraro.network.NetworkTrafficListener
import ru.pelraro.network.response.ResponseProcessor
import ru.pelraro.network.service.NetworkService

class RequestExecutorBuilder(
        private var networkService: NetworkService,
        private var maxAttemptCount: Int = 3
) {
    private var trafficListener: NetworkTrafficListener? = null

    fun setTrafficListener(trafficListener: NetworkTrafficListener) = apply {
        this.trafficListener = trafficListener
    }

    fun setMaxAttemptCount(maxAttemptCount: Int) = apply {
        this.maxAttemptCount = maxAttemptCount
    }

    /**
     * Current settings are passed by value at call time, so later setter calls do not change
     * executors already created.
     */
    fun <R> createExecutor(
            requestInfo: RequestInfo,
            responseProcessor: ResponseProcessor<R>
    ): RequestExecutor<NetworkResult<ServerResult<R>>> {
        // trafficListener stays null when setTrafficListener was never called.
        val operationFactory = NetworkOperation(networkService, requestInfo,
                trafficListener = trafficListener,
                maxAttemptCount = maxAttemptCount
        )

        return DefaultCompositeExecutor(
                operationFactory,
                responseProcessor
        )
    }
}
