/*
 * Base command that runs one HTTP request through a subclass-built executor on the NETWORK command
 * executor. onExecute stores the executor so that onCancelled can cancel it. It then records the
 * first status code, copies the logger params and reports the request duration. The logger event
 * name is derived from the stored status code.
 */
package ru.pelraro.network.request

import ru.pelraro.mailbox.cmd.CommandExecutor
import ru.pelraro.mailbox.cmd.CommandWithExecutionInfo
import ru.pelraro.mailbox.cmd.ExecutorSelector
import ru.pelraro.network.RequestDurationAnalytics
import ru.pelraro.network.StatusCodeToMessage
import ru.pelraro.network.processor.NetworkResult
import ru.pelraro.network.processor.RequestExecutor
import ru.pelraro.network.processor.ServerResult
import ru.pelraro.network.service.NetworkService
import java.io.IOException
import java.util.concurrent.atomic.AtomicInteger

abstract class NetworkRequest<P, R : Any>(
    params: P,
    protected val networkService: NetworkService,
    private val analytics: RequestDurationAnalytics
) : CommandWithExecutionInfo<P, NetworkResult<ServerResult<R>>>(params) {

    private var requestExecutor: RequestExecutor<NetworkResult<ServerResult<R>>>? = null
    // Stays -100 until the status code of the first result is stored
    private val statusCode = AtomicInteger(-100)

    /**
     * Meant to be read after execution; before any result exists, the name is built from -100.
     */
    override fun getLoggerEventName() = "Http_Request_${getLoggerEventNameInternal()}"

    /**
     * Does nothing if cancelled before onExecute has created an executor.
     */
    override fun onCancelled() {
        requestExecutor?.cancel()
    }

    @Throws(IOException::class)
    final override fun onExecute(
        selector: ExecutorSelector?
    ): NetworkResult<ServerResult<R>> {
        val executor = createRequestExecutor(networkService)
        requestExecutor = executor

        val result = executor.execute()
        // Only the first result's code is kept; later runs of the same instance leave it
        // unchanged.
        statusCode.compareAndSet(-100, result.statusCode)
        getParamsForLogger().putAll(result.paramsForLogger)

        // The duration is tagged with the subclass's logger param name.
        analytics.trackRequestDuration(result.durationMilliseconds, getLoggerParamName())

        return result
    }

    protected abstract fun createRequestExecutor(networkService: NetworkService):
            RequestExecutor<NetworkResult<ServerResult<R>>>

    private fun getLoggerEventNameInternal(): String {
        return StatusCodeToMessage.from(statusCode.get()).value
    }

    override fun selectCodeExecutor(selector: ExecutorSelector): CommandExecutor =
        selector.getSingleCommandExecutor("NETWORK")
}
