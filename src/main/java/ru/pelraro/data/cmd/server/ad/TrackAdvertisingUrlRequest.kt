package ru.pelraro.data.cmd.server.ad

import android.content.Context
import android.net.Uri
import android.os.SystemClock
import ru.pelraro.network.RequestDurationAnalytics
import ru.pelraro.network.processor.NetworkResult
import ru.pelraro.network.processor.RequestExecutor
import ru.pelraro.network.processor.ServerResult
import ru.pelraro.network.request.NetworkRequest
import ru.pelraro.network.service.NetworkService
import java.io.IOException

/**
 * Requests one hop of an advertising tracking link without following redirects, so the caller
 * sees where the tracker sends the user: a 3xx answer gives [Result.Redirect] with the Location
 * target (resolved against the requested URL when it is relative), any other answer gives
 * [Result.Landed]. A request that fails at transport level gives [NetworkResult.Error].
 */
class TrackAdvertisingUrlRequest(
    params: Params,
    @Suppress("unused") private val context: Context,
    networkService: NetworkService,
    analytics: RequestDurationAnalytics
) : NetworkRequest<TrackAdvertisingUrlRequest.Params, TrackAdvertisingUrlRequest.Result>(
    params, networkService, analytics
) {

    data class Params(val url: String)

    sealed class Result {
        class Redirect(val url: String?) : Result()
        class Landed(val statusCode: Int) : Result()
    }

    override fun getLoggerParamName(): String = "TrackAdvertisingUrl"

    override fun createRequestExecutor(networkService: NetworkService): RequestExecutor<NetworkResult<ServerResult<Result>>> =
        object : RequestExecutor<NetworkResult<ServerResult<Result>>> {

            @Throws(IOException::class)
            override fun execute(): NetworkResult<ServerResult<Result>> {
                val start = SystemClock.elapsedRealtime()
                val url = params.url
                return try {
                    // setUrl must come before finishRequest, which rebuilds the request from it.
                    networkService.setUrl(url)
                    networkService.finishRequest()
                    networkService.setRequestMethod(NetworkService.RequestMethod.GET)
                    networkService.setConnectTimeout(CONNECT_TIMEOUT_MS)
                    networkService.setReadTimeout(READ_TIMEOUT_MS)
                    networkService.setInstanceFollowRedirects(false)
                    networkService.connect()
                    val code = networkService.getResponseCode()
                    val result = if (code in 300..399) {
                        Result.Redirect(resolveLocation(url, networkService.getHeaderField("Location")))
                    } else {
                        Result.Landed(code)
                    }
                    NetworkResult.Success(code, ServerResult.OK<Result>(result),
                        SystemClock.elapsedRealtime() - start, emptyMap())
                } catch (e: IOException) {
                    NetworkResult.Error(NO_RESPONSE_STATUS, e, SystemClock.elapsedRealtime() - start, emptyMap())
                } finally {
                    networkService.disconnect()
                }
            }

            override fun cancel() {
                networkService.disconnect()
            }
        }

    private fun resolveLocation(requested: String, location: String?): String? {
        if (location.isNullOrEmpty()) {
            return null
        }
        val locationUri = Uri.parse(location)
        if (locationUri.isAbsolute) {
            return location
        }
        // A relative Location keeps the scheme and host of the link that was requested.
        val base = Uri.parse(requested)
        return if (location.startsWith("/")) {
            base.buildUpon().encodedPath(locationUri.encodedPath).encodedQuery(locationUri.encodedQuery)
                .fragment(null).build().toString()
        } else {
            base.buildUpon().appendEncodedPath(location).build().toString()
        }
    }

    companion object {
        private const val CONNECT_TIMEOUT_MS = 20000
        private const val READ_TIMEOUT_MS = 30000
        private const val NO_RESPONSE_STATUS = -1
    }
}
