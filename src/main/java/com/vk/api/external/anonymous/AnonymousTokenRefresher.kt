/*
 * Fetches a new anonymous token and stores it in the provider from the manager's config.
 * configureAnonymousToken fetches one only when the provider is in use and has no token.
 * updateAnonymousToken runs the fetch inside the manager's tryLockOrAwait barrier. A non-empty
 * result is set and then signed.
 */
package com.vk.api.external.anonymous

import com.vk.api.sdk.VKApiManager
import com.vk.api.sdk.exceptions.VKApiExecutionException

internal class AnonymousTokenRefresher(private val manager: VKApiManager) {

    fun configureAnonymousToken() {
        // Skips the refresh when the provider is absent or unused.
        if (manager.config.anonymousTokenProvider.value?.isUsed == true) {
            val accessTokenProvider = manager.config.anonymousTokenProvider.value
            if (accessTokenProvider?.token.isNullOrEmpty()) {
                updateAnonymousToken()
            }
        }
    }

    fun updateAnonymousToken(force: Boolean = false, error: VKApiExecutionException? = null) {
        manager.anonymousTokenGetterBarrier.tryLockOrAwait {
            refreshAnonymousToken(force, error)
        }
    }

    // Failures are swallowed unless an original error was passed in, which is then rethrown
    private fun refreshAnonymousToken(force: Boolean, error: VKApiExecutionException?) {
        val request = AnonymousTokenRequest(force, manager, error)
        try {
            val token = manager.execute(request)
            if (!token.isNullOrEmpty()) {
                manager.config.anonymousTokenProvider.value?.setToken(token)
                manager.config.anonymousTokenProvider.value?.signTokenAndSet()
            } else if (error != null) {
                // An empty or null reply leaves the provider's token unchanged. If an error was
                // passed in, that error is rethrown instead.
                throw error
            }
        } catch (e: Exception) {
            if (error != null) throw error
        }
    }
}
