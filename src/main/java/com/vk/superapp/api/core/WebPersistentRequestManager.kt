package com.vk.superapp.api.core

import com.vk.superapp.api.internal.WebApiRequest
import com.vk.superapp.core.utils.WebLogger
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.ConcurrentLinkedQueue

/**
 * Keeps requests that must reach the server (statistics) after their call failed, and sends them
 * again later; each one is tried once more and then dropped.
 */
object WebPersistentRequestManager {

    private val pending = ConcurrentLinkedQueue<WebApiRequest<*>>()

    fun persistRequest(request: WebApiRequest<*>) {
        pending.add(request)
    }

    /** Sends every kept request now, off the calling thread. */
    fun runPersistedRequestsImmediate() {
        Schedulers.io().scheduleDirect {
            while (true) {
                val request = pending.poll() ?: break
                runCatching { request.execute(SuperappApiCore.apiManager) }.onFailure { WebLogger.e(it) }
            }
        }
    }
}
