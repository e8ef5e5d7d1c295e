package com.vk.oauth.sber

/** The outcome of a sign-in with the bank's account. */
sealed class SberOauthResult {
    class Success(val authCode: String, val nonce: String?) : SberOauthResult()
    object Error : SberOauthResult()
    /** The activity result wasn't this sign-in's. */
    object Invalid : SberOauthResult()
}
