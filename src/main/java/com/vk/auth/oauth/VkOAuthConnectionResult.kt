/*
 * Outcomes of connecting an OAuth service. Each case carries its service, so callers can branch by
 * subtype and still read the service.
 */
package com.vk.auth.oauth

sealed class VkOAuthConnectionResult(val service: VkOAuthService) {
    class AlreadyConnected(service: VkOAuthService) : VkOAuthConnectionResult(service)
    class Activated(service: VkOAuthService) : VkOAuthConnectionResult(service)
    class AuthCompleted(service: VkOAuthService) : VkOAuthConnectionResult(service)
    class Error(service: VkOAuthService) : VkOAuthConnectionResult(service)
}
