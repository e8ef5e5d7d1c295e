/*
 * Wraps an AuthMessageCallback and sends it a login result: deliverLoginResult packs the account
 * and silent token into a VkAuthResult.LoginResult inside a TOKEN_EXCHANGER_LOGIN_RESULT message.
 */
package ru.pelraro.ui.auth.universal.forceauthorizationbyvkid

import ru.pelraro.auth.AuthMessageCallback
import ru.pelraro.auth.Message
import ru.pelraro.credentialsexchanger.core.VkAuthResult
import ru.pelraro.credentialsexchanger.data.entity.Account

internal class AuthMessageCallbackWrapper(
    loginActivity: AuthMessageCallback,
) {
    private val authCallback: AuthMessageCallback = loginActivity

    fun deliverLoginResult(
        account: Account,
        silentToken: String,
    ) {
        // The second Message argument is always null; the id and the result payload carry the
        // data.
        val message = Message(
            Message.Id.TOKEN_EXCHANGER_LOGIN_RESULT,
            null,
            VkAuthResult.LoginResult(account, silentToken)
        )
        authCallback.onMessageHandle(message)
    }
}
