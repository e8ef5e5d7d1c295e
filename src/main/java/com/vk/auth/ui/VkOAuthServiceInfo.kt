package com.vk.auth.ui

import com.vk.auth.oauth.VkOAuthService

/** The outside sign-in services shown as buttons; [alias] is the service's name in stats. */
enum class VkOAuthServiceInfo(val oAuthService: VkOAuthService) {
    VK(VkOAuthService.VK),
    OK(VkOAuthService.OK),
    MAILRU(VkOAuthService.MAILRU),
    ESIA(VkOAuthService.ESIA),
    SBER(VkOAuthService.SBER),
    GOOGLE(VkOAuthService.GOOGLE);

    val alias: String get() = oAuthService.serviceName.orEmpty()

    companion object {
        fun fromOAuthService(service: VkOAuthService): VkOAuthServiceInfo? = entries.firstOrNull { it.oAuthService == service }
    }
}
