package com.vk.auth.oauth.esia

/** The outcome of a sign-in with the state services account. */
sealed class VkEsiaAuthResult {
    class Success(val authCode: String) : VkEsiaAuthResult()
    object Fail : VkEsiaAuthResult()
    /** The activity result wasn't this sign-in's. */
    object Invalid : VkEsiaAuthResult()
}
