package com.vk.oauth.mail

/** Silent sign-in through the mail service's account: not available in this build, it refuses. */
object VkMailOAuthHelper {
    fun startSilentLogin(phone: String, onSuccess: (accessToken: String, email: String) -> Unit, onError: (error: String) -> Unit) {
        onError("Silent sign-in through the mail account is not available")
    }
}
