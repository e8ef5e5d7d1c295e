/*
 * Detects which optional OAuth integrations are on the classpath by trying to load one known class
 * per service with Class.forName, so a service whose class fails to load counts as absent.
 */
package com.vk.auth.oauth

internal object OAuthLibsInfo {

    private val serviceClassNames: Map<VkOAuthService, String> = mapOf(
        VkOAuthService.MAILRU to "com.vk.oauth.mail.VkMailOAuthHelper",
        VkOAuthService.OK to "com.vk.oauth.ok.VkOkAuthActivity",
        VkOAuthService.ESIA to "com.vk.auth.oauth.esia.VkEsiaOauthManager",
        VkOAuthService.FAKE_VK to "com.vk.auth.self.ui.VkFullscreenSelfLoginView",
        VkOAuthService.SBER to "com.vk.oauth.sber.VkSberOauthManager",
    )

    /**
     * Keeps the order of serviceClassNames, so if only the OK and SBER classes load, the result is
     * [OK, SBER].
     */
    fun getOAuthDependencies() = serviceClassNames.asSequence()
        .filter { (_, className) ->
            return@filter runCatching { Class.forName(className) }.isSuccess
        }.associateBy({ it.key }, { it.value })
        .keys.toList()

    fun isDependencyAdded(service: VkOAuthService): Boolean {
        val className = serviceClassNames[service] ?: return false
        return runCatching {
            Class.forName(className)
        }.isSuccess
    }

}
