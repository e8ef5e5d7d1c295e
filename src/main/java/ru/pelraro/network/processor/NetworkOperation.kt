/*
 * Executes an HTTP exchange over a NetworkService, retrying failed attempts, and returns a
 * NetworkResponse. execute calls attemptRequest in a loop. Each attempt applies headers, method,
 * URL, timeouts and an optional body, then connects, reads the response and disconnects. Request
 * and response sizes, counted as header bytes plus body bytes, go to the optional traffic
 * listener. When the final result is an error, the retry count and a shortened exception message
 * are written into the response's logger params.
 */
package ru.pelraro.network.processor

import java.io.ByteArrayOutputStream
import java.io.DataOutputStream
import java.io.EOFException
import java.io.IOException
import java.io.InputStream
import java.io.InterruptedIOException
import java.io.OutputStream
import java.net.SocketTimeoutException
import java.nio.charset.Charset
import java.util.LinkedHashMap
import java.util.concurrent.atomic.AtomicInteger
import ru.pelraro.network.NetworkConstants
import ru.pelraro.network.NetworkTrafficListener
import ru.pelraro.network.OutputStreamWrapper
import ru.pelraro.network.service.NetworkService
import ru.pelraro.util.log.Log
import ru.pelraro.utils.streams.GzipStatisticalInputStream
import ru.pelraro.utils.streams.StatisticalInputStream
import ru.pelraro.utils.streams.StatisticalInputStreamImpl
import ru.pelraro.utils.streams.StatisticalOutputStream

/**
 * maxAttemptCount limits retries after the first attempt, so a value of 2 allows up to three
 * requests.
 */
class NetworkOperation(
        private val networkService: NetworkService,
        private val requestInfo: RequestInfo,
        private val trafficListener: NetworkTrafficListener?,
        private val maxAttemptCount: Int) : RequestExecutor<NetworkResponse> {

    /**
     * Only readAll checks this flag, so cancelling does not stop connecting or waiting for the
     * response code.
     */
    private var cancelled: Boolean = false
    /**
     * The value -100 marks that no response code has been seen yet; fetchResponse replaces it
     * once, with the first code received.
     */
    private val attemptCounter = AtomicInteger(-100)
    /**
     * Holds the duration in ms of the last attempt that completed, and stays -1 until one
     * completes.
     */
    private var durationMs: Long = -1

    /**
     * attemptRequest recreates this for each attempt, and reportUploadTraffic reads its byte
     * count.
     */
    private var statisticalOutputStreamWrapper: StatisticalOutputStreamWrapper? = null
    /**
     * Every NetworkResponse built here receives this map as its logger parameters.
     */
    private val responseHeaders = LinkedHashMap<String, String>()

    private fun applyRequestHeaders(networkService: NetworkService, requestInfo: RequestInfo) {
        // Added headers use addRequestProperty, so they can add values to a name that applyHeaders
        // already set.
        for (pair in requestInfo.addHeaders) {
            networkService.addRequestProperty(pair.name, pair.value)
        }
    }

    /**
     * Counts the UTF-8 bytes of each name plus one, then every value, plus one separator between
     * values. For example, "Accept" with ["a", "bc"] gives 6+1 + 1+2 + 1 = 11.
     */
    private fun measureHeaderSize(headers: Map<String, List<String>>): Long {
        var size = 0L
        for ((key, value) in headers) {
            size += key.toByteArray(Charset.forName("UTF-8")).size + 1
            for (v in value) {
                size += v.toByteArray(Charset.forName("UTF-8")).size
            }
            // A name with an empty value list contributes only its length plus one.
            if (!value.isEmpty()) {
                size += value.size - 1
            }
        }
        return size
    }

    /**
     * The finally block disconnects after every attempt, including when an exception other than
     * IOException propagates out of this method.
     */
    private fun attemptRequest(tryCount: Int, requestInfo: RequestInfo): NetworkResponse {
        var result: NetworkResponse? = null
        try {
            val currentStartTime = System.nanoTime()
            try {
                // An interrupt raised before any setup turns into InterruptedIOException, which
                // the catch below reports as InterruptedError.
                checkNotInterrupted()
                // Set headers first, so added values are appended after a value set for the same
                // name (as NetworkCommand does).
                applyHeaders(networkService, requestInfo)
                applyRequestHeaders(networkService, requestInfo)
                networkService.setRequestMethod(requestInfo.requestMethod)
                networkService.setUrl(requestInfo.uri.toString())
                networkService.finishRequest()
                networkService.setConnectTimeout(requestInfo.connectionTimeout)
                networkService.setReadTimeout(requestInfo.readTimeout)
                // A fresh wrapper means the upload count covers only this attempt's body. The
                // wrapper also delegates to the requestInfo's own wrapper.
                statisticalOutputStreamWrapper = StatisticalOutputStreamWrapper(requestInfo.outputStreamWrapper)
                val requestBody = requestInfo.requestBody
                // Without a body the wrapper never wraps a stream, so its byte count is 0 and a
                // warning is logged.
                requestBody?.let {
                    networkService.sendBody(it, statisticalOutputStreamWrapper!!)
                }

                // Upload traffic is reported before connect, with the request properties standing
                // in for the sent headers.
                reportUploadTraffic(networkService.getRequestProperties())
                networkService.connect()

                result = fetchResponse(networkService, requestInfo)

                val currentTime = System.nanoTime()
                // The nanosecond difference is divided down to ms, so 1,500,000,000 ns becomes
                // 1500 ms.
                durationMs = (currentTime - currentStartTime) / 1000 / 1000
            } catch (e: SocketTimeoutException) {
                log.w("SocketTimeoutException while requesting server: $tryCount attempt", e)
                result = NetworkResponse.IOError(e, durationMs, responseHeaders)
            } catch (e: InterruptedIOException) {
                log.w("Network command was interrupted while requesting server", e)
                result = NetworkResponse.InterruptedError(e, durationMs, responseHeaders)
                // Catching the exception does not restore the thread's interrupt status, so it is
                // set again here for callers.
                Thread.currentThread().interrupt()
            } catch (e: IOException) {
                log.w("IOException while requesting server: $tryCount attempt", e)
                result = NetworkResponse.IOError(e, durationMs, responseHeaders)
            }

        } finally {
            log.d("Disconnected")
            networkService.disconnect()
        }
        return result
    }

    private fun openStatisticalStream(networkService: NetworkService): StatisticalInputStream {
        // The Content-Encoding check ignores case, so "GZIP" also selects the decompressing
        // stream.
        return if ("gzip".equals(networkService.getContentEncoding(), ignoreCase = true)) {
            GzipStatisticalInputStream(networkService.getInputStream())
        } else StatisticalInputStreamImpl(networkService.getInputStream())
    }

    /**
     * A truncated stream yields an empty body instead of an error. Other IOExceptions propagate to
     * attemptRequest.
     */
    private fun readBody(inputStream: InputStream, requestInfo: RequestInfo): ByteArray {
        try {
            return readAll(inputStream)
        } catch (e: EOFException) {
            log.e("EOFException occurs while reading response on request '${requestInfo.uri}'",
                    e)
            return ByteArray(0)
        }

    }

    private fun reportDownloadTraffic(payloadLength: Long) {
        // The received size is the body length plus the size of the response header fields.
        trafficListener?.onBytesReceived(payloadLength + measureHeaderSize(networkService.getHeaderFields()))
    }

    private fun reportUploadTraffic(headers: Map<String, List<String>>) {
        if (trafficListener != null) {
            var size = measureHeaderSize(headers)
            if (statisticalOutputStreamWrapper != null) {
                size += statisticalOutputStreamWrapper!!.getWrittenBytes()
            } else {
                log.w("statisticalOutputStreamWrapper is not initialized")
            }
            trafficListener.onBytesSent(size)
        }
    }

    /**
     * Only 200 and 403 responses have their bodies read. Any other code, such as 500, yields
     * Success with an empty body, and only the header size is counted as received.
     */
    private fun fetchResponse(networkService: NetworkService, requestInfo: RequestInfo): NetworkResponse {
        val responseCode = networkService.getResponseCode()
        // compareAndSet succeeds only while the counter still holds -100, so later attempts leave
        // the first code in place.
        attemptCounter.compareAndSet(-100, responseCode)//conditional - keeps the response code of the first attempt
        //403 is a valid response from the server

        return if (responseCode != 200 && responseCode != 403) {
            reportDownloadTraffic(0)
            NetworkResponse.Success(responseCode, ByteArray(0), durationMs, responseHeaders)
        } else {
            val statisticalInputStream = openStatisticalStream(networkService)
            try {
                val body = readBody(statisticalInputStream, requestInfo)
                reportDownloadTraffic(statisticalInputStream.count)
                NetworkResponse.Success(responseCode, body, durationMs, responseHeaders)
            } finally {
                try {
                    statisticalInputStream.close()
                } catch (e: IOException) {
                    log.e("Exception while closing input stream", e)
                }

            }
        }
    }

    /**
     * Reads in 4048-byte chunks until read returns -1 or cancel is called. The -1 is noticed at
     * the top of the next pass, and a cancelled read returns whatever was collected so far.
     */
    private fun readAll(inputStream: InputStream): ByteArray {
        val byteArrayOutputStream = ByteArrayOutputStream()
        val outputStream = DataOutputStream(byteArrayOutputStream)
        val bytes = ByteArray(4048)
        var readCount = 0
        while (!cancelled) {
            if (readCount == -1) {
                break
            }
            readCount = inputStream.read(bytes, 0, bytes.size)
            // A read of 0 bytes writes nothing, and the loop goes on.
            if (readCount > 0) {
                outputStream.write(bytes, 0, readCount)
            }
        }
        return byteArrayOutputStream.toByteArray()
    }

    /**
     * The message is trimmed, runs of whitespace become "_", matches of placeholderPattern become
     * "[identifier]", and the result is cut to 30 characters. If the pattern matches nothing, "
     * Connection  reset " becomes "Connection_reset". A null message records only the exception
     * type.
     */
    private fun recordException(exception: Exception, response: NetworkResponse) {
        addResponseField("exceptionType", exception.javaClass.name, response)
        val realMessage = exception.message
        if (realMessage != null) {
            var exceptionMessage = NetworkConstants.placeholderPattern
                    .matcher(realMessage.trim { it <= ' ' }.replace("\\s+".toRegex(), "_"))
                    .replaceAll("[identifier]")
            if (exceptionMessage.length > 30) {
                exceptionMessage = exceptionMessage.substring(0, 30)
            }
            addResponseField("exceptionMessage", exceptionMessage, response)
        }
    }

    private fun applyHeaders(networkService: NetworkService, requestInfo: RequestInfo) {
        for (pair in requestInfo.setHeaders) {
            networkService.setRequestProperty(pair.name, pair.value)
        }
    }

    /**
     * tryCount ends as the number of retries, not attempts. With maxAttemptCount 2 and three
     * IOErrors, it goes 0, 1, 2; shouldRetry(2) is false, and "2" is recorded although three
     * requests were made.
     */
    override fun execute(): NetworkResponse {
        var tryCount = 0
        var result: NetworkResponse
        do {
            result = attemptRequest(tryCount, requestInfo)
            if (!shouldRetry(tryCount, result)) {
                break
            }
            tryCount++
        } while (true)
        // Successful results are returned without the attempt count or exception fields.
        if (result is NetworkResponse.Success) {
            return result
        }

        if (result is NetworkResponse.Error) {
            log.e("Error while sending request to the server", result.error)
            recordAttemptCount(tryCount, result)
            recordException(result.error, result)
        }
        return result
    }

    /**
     * Writes into the response's logger params by casting them to a mutable map.
     */
    private fun addResponseField(key: String, value: String, response: NetworkResponse) {
        (response.paramsForLogger as MutableMap<String, String>)[key] = value
    }

    private fun checkNotInterrupted() {
        if (Thread.currentThread().isInterrupted) {
            throw InterruptedIOException()
        }
    }

    private fun recordAttemptCount(attemptCount: Int, response: NetworkResponse) {
        addResponseField("attemptCount", attemptCount.toString(), response)
    }

    /**
     * Only IOError results are retried, and only while tryCount is below maxAttemptCount.
     */
    private fun shouldRetry(tryCount: Int, result: NetworkResponse): Boolean {
        return tryCount < maxAttemptCount && result is NetworkResponse.IOError
    }

    /**
     * Does not disconnect; it only ends the body read loop at its next check.
     */
    override fun cancel() {
        cancelled = true
    }

    /**
     * The counting stream sits directly on the real output stream, with the supplied wrapper
     * layered over it. The count therefore measures the bytes that pass beneath that wrapper.
     */
    private class StatisticalOutputStreamWrapper(private val wrappedWrapper: OutputStreamWrapper?) : OutputStreamWrapper {
        private var statisticalOutputStream: StatisticalOutputStream? = null

        override fun wrapOutputStream(outputStream: OutputStream): OutputStream {
            // Each call replaces the counting stream, so only the most recently wrapped stream is
            // counted.
            statisticalOutputStream = StatisticalOutputStream(outputStream)
            return if (wrappedWrapper != null) {
                wrappedWrapper.wrapOutputStream(statisticalOutputStream!!)
            } else statisticalOutputStream!!
        }

        /**
         * Returns 0 and logs a warning if no stream was ever wrapped, for example when the request
         * has no body.
         */
        fun getWrittenBytes(): Long {
            return if (statisticalOutputStream != null) {
                statisticalOutputStream!!.count
            } else {
                log.w("statisticalOutputStream is not initialized")
                0
            }
        }

    }

    companion object {
        private val log = Log.getLog(NetworkOperation::class.java)
    }
}
