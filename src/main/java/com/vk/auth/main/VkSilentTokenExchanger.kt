package com.vk.auth.main

import com.vk.silentauth.SilentAuthInfo

/** Trades a silent token of another app for an access token; the host app supplies it. */
interface VkSilentTokenExchanger {

    fun exchangeSilentToken(user: SilentAuthInfo, modifiedUser: VkFastLoginModifiedUser?, source: SilentAuthSource): Result

    sealed class Result {
        class Success(val vkToken: String, val userId: Long) : Result() {
            val accessToken: String get() = vkToken
            val uid: Long get() = userId
        }

        /** [needAccessToken]: the silent token was spent, so the exchange can't be tried again. */
        class Error(val error: Throwable?, val errorText: String?, val needAccessToken: Boolean) : Result() {
            val silentTokenWasUsed: Boolean get() = needAccessToken
            val message: String? get() = errorText
            val cause: Throwable? get() = error
        }
    }
}
