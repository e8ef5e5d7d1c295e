/*
 * Handles a successful auth-code refresh by storing the new code and its expiry on the Android
 * account through the owner, then passing both to the callback.
 */
package ru.pelraro.portal.kit.auth

import android.accounts.Account
import ru.pelraro.logic.auth.GetAuthCodeByAccessTokenCommand
import ru.pelraro.portal.app.adapter.auth.AuthProvider
import ru.pelraro.portal.app.adapter.auth.CodeAuthInfo

internal class PortalAuthProviderUpdateCodeAuthInfoClosure(
    private val owner: PortalAuthProvider,
    private val androidAccount: Account,
    private val clientId: String,
    private val callback: AuthProvider.AuthCallback<CodeAuthInfo>
) : Function1<GetAuthCodeByAccessTokenCommand.Result.ClientResult, Unit> {
    override fun invoke(result: GetAuthCodeByAccessTokenCommand.Result.ClientResult) {
        PortalAuthProvider.logger().i("Code update successful")
        val authCode = result.authCode
        // The numeric time of expiresAt is saved as text and also passed unchanged as expiredIn.
        val expirationTime = result.expiresAt.time
        owner.saveAccountValue(androidAccount, clientId, "auth_code", authCode)
        owner.saveAccountValue(
            androidAccount, clientId,
            "auth_code_expires", expirationTime.toString()
        )
        // The callback fires only after both save calls have returned.
        callback.onSuccess(
            CodeAuthInfo(
                code = authCode,
                expiredIn = expirationTime
            )
        )
    }
}
