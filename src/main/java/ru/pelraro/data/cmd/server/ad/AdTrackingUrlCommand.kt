package ru.pelraro.data.cmd.server.ad

import android.content.Context
import ru.pelraro.ads.model.source.remote.AdTrackingRemoteSource
import ru.pelraro.mailbox.cmd.Command
import ru.pelraro.mailbox.cmd.CommandExecutor
import ru.pelraro.mailbox.cmd.ExecutorSelector
import ru.pelraro.network.RequestDurationAnalytics
import ru.pelraro.network.processor.NetworkResult
import ru.pelraro.network.service.NetworkService
import ru.pelraro.util.log.Logger

/**
 * Sends one tracking URL (an impression or click pixel) and reports only whether the tracker
 * answered: any HTTP answer below 400, redirects included, is Success; a transport failure or an
 * error status is Error. Redirects are not followed, the hit itself is what gets counted.
 */
class AdTrackingUrlCommand(
    private val context: Context,
    private val networkService: NetworkService,
    private val requestDurationAnalytics: RequestDurationAnalytics,
    url: String,
    private val logger: Logger
) : Command<String, AdTrackingRemoteSource.Result>(url) {

    override fun onExecute(selector: ExecutorSelector): AdTrackingRemoteSource.Result {
        val request = TrackAdvertisingUrlRequest(
            TrackAdvertisingUrlRequest.Params(params),
            context,
            networkService,
            requestDurationAnalytics
        )
        val result = runCatching { request.execute(selector).getOrThrow() }
            .onFailure { logger.w("tracking url request failed: ${it.message}") }
            .getOrNull()
        return if (result is NetworkResult.Success<*> && result.statusCode < 400) {
            AdTrackingRemoteSource.Result.Success
        } else {
            AdTrackingRemoteSource.Result.Error
        }
    }

    /**
     * Runs on the command group executor, so waiting for the request on the network executor
     * does not block that executor.
     */
    override fun selectCodeExecutor(selector: ExecutorSelector): CommandExecutor =
        selector.commandGroupExecutor
}
