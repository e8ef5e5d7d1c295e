/*
 * Minimal request that targets a fixed http URI and turns any successful response into an OK
 * result. The response processor only logs the status code and data. It then wraps a Result whose
 * message is "handled". Both logger names are overridden with "test", so the status code never
 * appears in the event name.
 */
package ru.pelraro.network.request

import android.util.Log
import ru.pelraro.network.NoAuthInfo
import ru.pelraro.network.RequestDurationAnalytics
import ru.pelraro.network.processor.AuthResult
import ru.pelraro.network.processor.NetworkResponse
import ru.pelraro.network.processor.NetworkResult
import ru.pelraro.network.processor.RequestExecutor
import ru.pelraro.network.processor.RequestExecutorBuilder
import ru.pelraro.network.processor.RequestInfoBuilder
import ru.pelraro.network.processor.ServerResult
import ru.pelraro.network.processor.UriBuilder
import ru.pelraro.network.response.ResponseProcessor
import ru.pelraro.network.service.NetworkService

class SimpleNetworkRequest(
    params: Params?,
    networkService: NetworkService,
    analytics: RequestDurationAnalytics
) : NetworkRequest<SimpleNetworkRequest.Params?, AuthResult<SimpleNetworkRequest.Result, NoAuthInfo>>(params, networkService, analytics) {
    override fun getLoggerParamName(): String {
        return "test"
    }

    /**
     * Replaces the base name, which would otherwise include the status-code text.
     */
    override fun getLoggerEventName(): String {
        return "test"
    }

    override fun createRequestExecutor(networkService: NetworkService): RequestExecutor<NetworkResult<ServerResult<AuthResult<Result, NoAuthInfo>>>> {
        // Only the scheme and authority are set on this URI; it has no path or query.
        val uri = UriBuilder()
            .setScheme("http")
            .setAuthority("portal.example")
            .build()
        val requestInfo = RequestInfoBuilder.create(uri).build()

        return RequestExecutorBuilder(networkService)
            .createExecutor(requestInfo, this.createResponseProcessor())
    }

    private fun createResponseProcessor(): ResponseProcessor<AuthResult<Result, NoAuthInfo>> {
        return object : ResponseProcessor<AuthResult<Result, NoAuthInfo>> {
            /**
             * The content is never inspected beyond logging, so every call yields OK.
             */
            override fun process(response: NetworkResponse.Success): ServerResult<AuthResult<Result, NoAuthInfo>> {
                Log.d("test_log", "processResponse()")
                Log.d("test_log", "statusCode = ${response.statusCode}, data = ${response.data}")
                val operationResultData = Result()
                operationResultData.message = "handled"
                val operationResult: AuthResult<Result, NoAuthInfo> = AuthResult.OK(operationResultData)

                return ServerResult.OK(operationResult)
            }
        }
    }

    class Params {
        private val param = "test_param"
    }

    /**
     * The message is mutable so that the processor can set it after construction.
     */
    class Result {
        var message : String? = null
    }
}
