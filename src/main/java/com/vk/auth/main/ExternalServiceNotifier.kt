/*
 * Forwards the OAuth service given at construction to a callback's onExternalServiceAuth handler.
 */
package com.vk.auth.main

import com.vk.auth.oauth.VkOAuthService

private class ExternalServiceNotifier(
    private val service: VkOAuthService
) : (VkClientAuthCallback) -> Unit {

    override fun invoke(callback: VkClientAuthCallback) {
        callback.onExternalServiceAuth(service)
    }
}
