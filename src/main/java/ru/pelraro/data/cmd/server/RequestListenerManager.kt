package ru.pelraro.data.cmd.server

import ru.pelraro.network.NetworkCommand
import java.util.concurrent.CopyOnWriteArraySet

/**
 * Tells listeners about every network request that finished. A listener added with
 * withHistory = true is first told about the requests that finished before it was added.
 */
class RequestListenerManager {

    interface RequestListener {
        fun onRequestExecuted(request: NetworkCommand<*, *>, response: ResponseStatus)
    }

    /**
     * Outcome of one request: the login it ran for and whether it succeeded.
     */
    data class ResponseStatus(val login: String?, val isSuccess: Boolean)

    private val listeners = CopyOnWriteArraySet<RequestListener>()
    private val executed = mutableListOf<Pair<NetworkCommand<*, *>, ResponseStatus>>()

    fun addListener(withHistory: Boolean, listener: RequestListener) {
        if (!listeners.add(listener) || !withHistory) return
        val history = synchronized(executed) { executed.toList() }
        history.forEach { (request, status) -> listener.onRequestExecuted(request, status) }
    }

    fun removeListener(listener: RequestListener) {
        listeners.remove(listener)
    }

    fun notifyRequestExecuted(request: NetworkCommand<*, *>, response: ResponseStatus) {
        synchronized(executed) {
            // Only the latest outcome per request class is kept.
            executed.removeAll { it.first.javaClass == request.javaClass && it.second.login == response.login }
            executed.add(request to response)
        }
        listeners.forEach { it.onRequestExecuted(request, response) }
    }
}
