package com.vk.auth.oauth.vk

/** How an external sign-in came back. */
sealed class VkExternalOauthResult {

    /** The code the provider gave, with the verifier it is traded with. */
    class OAuth(val code: String, val codeVerifier: String?)

    class Success(val oauth: OAuth?) : VkExternalOauthResult()

    class Error(val throwable: Throwable?) : VkExternalOauthResult()

    object Cancelled : VkExternalOauthResult()
}
