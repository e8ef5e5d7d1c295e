/*
 * Reports API failures as benchmark events, but only for requests whose id has a registered
 * payload producer. onApiCallStart moves the producer out of the provider map into pendingCalls,
 * along with the network info, screen and start time read at that moment. OkHttp's callStart then
 * counts each start of the matching call. Success drops the entry. Failure removes the entry,
 * stamps the end time and classifies the throwable. Only a parse or timeout failure becomes a
 * TypeAppLoadingApi event sent through BenchmarkEventBuilder. A start is counted only if
 * onApiCallStart has already created the entry.
 */
package com.vk.stat.listeners

import com.vk.api.sdk.exceptions.VKApiExecutionException
import com.vk.api.sdk.listeners.ApiCallListener
import com.vk.core.extensions.getRequestStatId
import com.vk.stat.api.LoadingApiPayloadProducer
import com.vk.stat.model.builders.base.BenchmarkEventBuilder
import com.vk.stat.scheme.MobileOfficialAppsCoreDeviceStat
import com.vk.stat.scheme.SchemeStat
import java.net.SocketTimeoutException
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger
import okhttp3.Call
import okhttp3.EventListener

/**
 * Слушает события API сети и отправляет ошибки через [com.vk.stat.model.StatBenchmarkEvent]
 */
class LoadingApiStatListener(
    /** Продюсеры пэйлоадов по id запроса, ожидающие старта вызова */
    private val loadingApiStatProvider: HashMap<Long, LoadingApiPayloadProducer>,
    private val networkInfoProvider: () -> MobileOfficialAppsCoreDeviceStat.NetworkInfo,
    private val eventScreenProvider: () -> SchemeStat.EventScreen,
    private val serverTimeProvider: () -> Long
) : EventListener(), ApiCallListener {

    /**
     * Запросы, которые мы обрабатываем стат ивентом. Каждый запрос помещается сюда в момент создания
     * вызова [onApiCallStart] и удаляется или в [onApiCallSuccess] или в [onApiCallFailed].
     */
    private val pendingCalls = ConcurrentHashMap<Long, PendingCall>()

    /**
     * Links an OkHttp call to its entry by the stat id on the request. Requests with no id, or
     * with no pending entry, are ignored.
     */
    override fun callStart(call: Call) {
        val requestId = call.request().getRequestStatId() ?: return
        pendingCalls[requestId]?.incrementRetries()
    }

    override fun onApiCallStart(reqId: Long, url: String) {
        // Removing the producer means each one is used once. An id with no registered producer is
        // never tracked, so its failure is not reported.
        val payloadProducer = loadingApiStatProvider.remove(reqId) ?: return
        pendingCalls[reqId] = PendingCall(
            url = url,
            payloadProducer = payloadProducer,
            networkInfo = networkInfoProvider(),
            eventScreen = eventScreenProvider(),
            startTime = serverTimeProvider()
        )
    }

    override fun onApiCallSuccess(reqId: Long) {
        pendingCalls.remove(reqId)
    }

    override fun onApiCallFailed(reqId: Long, throwable: Throwable) {
        val pendingCall = pendingCalls.remove(reqId) ?: return
        pendingCall.endTime = serverTimeProvider()

        // VKApiExecutionException with code -3 maps to PARSE, and SocketTimeoutException maps to
        // TIMEOUT. Any other failure returns here, and its entry is already removed.
        val errorType = when {
            throwable is VKApiExecutionException && throwable.code == -3 -> {
                SchemeStat.TypeAppLoadingApi.ErrorType.PARSE
            }
            throwable is SocketTimeoutException -> {
                SchemeStat.TypeAppLoadingApi.ErrorType.TIMEOUT
            }
            else -> null
        } ?: return

        val data = SchemeStat.TypeAppLoadingApi.create(
            networkType = pendingCall.networkInfo,
            method = pendingCall.url,
            errorType = errorType,
            tsStartRequest = pendingCall.startTime.toString(),
            tsEndRequest = pendingCall.endTime.toString(),
            retry = pendingCall.retries,
            eventScreen = pendingCall.eventScreen,
            errorFailReason = throwable.message,
            payload = pendingCall.payloadProducer.generatePayload()
        )
        BenchmarkEventBuilder()
            .data(data)
            .buildAndSend()
    }

    private class PendingCall(
        val url: String,
        val payloadProducer: LoadingApiPayloadProducer,
        val networkInfo: MobileOfficialAppsCoreDeviceStat.NetworkInfo,
        val eventScreen: SchemeStat.EventScreen,
        val startTime: Long
    ) {
        private val retryCount = AtomicInteger(0)

        /**
         * Counts the first start as attempt zero. One callStart gives 0, three give 2, and none
         * gives -1.
         */
        val retries: Int get() = retryCount.get() - 1
        /**
         * Null until the call fails. It is set just before the event is built, so toString()
         * produces a number there.
         */
        var endTime: Long? = null

        fun incrementRetries() {
            retryCount.incrementAndGet()
        }
    }
}
