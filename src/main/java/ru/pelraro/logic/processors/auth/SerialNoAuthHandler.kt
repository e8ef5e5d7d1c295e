/*
 * Wraps another NoAuthHandler so concurrent calls merge into one running operation, started in its
 * own scope and awaited by every caller.
 */
package ru.pelraro.logic.processors.auth

import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import ru.pelraro.network.NoAuthInfo

class SerialNoAuthHandler(private val noAuthHandler: NoAuthHandler) : NoAuthHandler {

    private val scope = CoroutineScope(EmptyCoroutineContext)
    private val mutex = Mutex()

    /**
     * Holds the last started operation; it is read and replaced only under the mutex.
     */
    private var currentJob: Deferred<AuthResult>? = null

    private suspend fun awaitProcessing(block: suspend () -> AuthResult): AuthResult {
        // Callers share one job; a new one is started only if none is running
        val job = mutex.withLock {
            currentJob?.takeIf { !it.isCompleted } ?: scope.async { block() }.also { currentJob = it }
        }
        // Awaiting happens outside the lock, and a joining caller gets the running job's result
        // even when its own arguments differ.
        return job.await()
    }

    override suspend fun noAuth(login: String, authStatusType: String): AuthResult {
        return awaitProcessing { noAuthHandler.noAuth(login, authStatusType) }
    }

    override suspend fun noAuthRecoverable(noAuthInfo: NoAuthInfo, notifyFailure: Boolean, authStatusType: String): AuthResult {
        return awaitProcessing { noAuthHandler.noAuthRecoverable(noAuthInfo, notifyFailure, authStatusType) }
    }
}
