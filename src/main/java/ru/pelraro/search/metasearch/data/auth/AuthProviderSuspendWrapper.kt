/*
 * Wraps the callback-based auth provider in suspend calls that return auth data and keep the
 * latest value in authData. Fetch and update follow the same path: call the provider with the
 * client id, store and resume on success, or report to analytics and throw on error. Both calls
 * share one thirty-second timeout.
 */
package ru.pelraro.search.metasearch.data.auth

import java.util.concurrent.TimeUnit
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeout
import ru.pelraro.search.metasearch.data.model.MetasearchAuthData
import ru.pelraro.search.metasearch.util.analytics.SearchAnalyticsHandler

class AuthProviderSuspendWrapper(
    private val authProvider: MetasearchAuthProvider,
    private val metasearchClientId: String,
    private val analyticsHandler: SearchAnalyticsHandler
) {

    /**
     * Starts as a pair of empty strings, and only a successful fetch or update replaces it.
     */
    var authData: MetasearchAuthData = MetasearchAuthData("", "")
        private set

    suspend fun getAndSaveAuthData(): MetasearchAuthData = withTimeout(timeoutMillis) {
        // If the timeout elapses first, withTimeout cancels this suspension and throws
        // TimeoutCancellationException to the caller.
        suspendCancellableCoroutine { continuation ->
            authProvider.fetchAuthData(
                metasearchClientId,
                { authData ->
                    this@AuthProviderSuspendWrapper.authData = authData
                    continuation.resume(authData)
                },
                {
                    analyticsHandler.authError()
                    // On error, authData keeps its previous value.
                    continuation.resumeWithException(RuntimeException("Error getting auth data"))
                }
            )
        }
    }

    suspend fun updateAndSaveAuthData(): MetasearchAuthData = withTimeout(timeoutMillis) {
        suspendCancellableCoroutine { continuation ->
            authProvider.updateAuthData(
                metasearchClientId,
                { authData ->
                    this@AuthProviderSuspendWrapper.authData = authData
                    continuation.resume(authData)
                },
                {
                    analyticsHandler.authError()
                    continuation.resumeWithException(RuntimeException("Error updating auth data"))
                }
            )
        }
    }

    companion object {
        /**
         * 30 seconds becomes 30000 milliseconds.
         */
        private val timeoutMillis = TimeUnit.SECONDS.toMillis(30)
    }
}
