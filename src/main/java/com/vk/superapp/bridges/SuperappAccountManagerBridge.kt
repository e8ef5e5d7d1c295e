/*
 * Lets the host app answer Android account authenticator calls. Each service method takes the
 * arguments of the same-named authenticator callback and returns a Bundle, or null by default, so
 * an implementation overrides only the calls it supports.
 */
package com.vk.superapp.bridges

import android.accounts.Account
import android.accounts.AccountAuthenticatorResponse
import android.os.Bundle

/**
 * Интерфейс для обработки вызовов AccountAuthenticator результатов
 */
public interface SuperappAccountManagerBridge {
    public fun serviceAddAccount(
        response: AccountAuthenticatorResponse?,
        accountType: String?,
        authTokenType: String?,
        requiredFeatures: Array<out String>?,
        options: Bundle?,
    ): Bundle? = null

    public fun serviceConfirmCredentials(
        response: AccountAuthenticatorResponse?,
        account: Account?,
        options: Bundle?,
    ): Bundle? = null

    public fun serviceEditProperties(response: AccountAuthenticatorResponse?, accountType: String?): Bundle? = null

    public fun serviceGetAuthToken(
        response: AccountAuthenticatorResponse?,
        account: Account?,
        authTokenType: String?,
        options: Bundle?,
    ): Bundle? = null

    /**
     * Unlike the other service methods, it takes no response object and returns a label string
     * instead of a Bundle.
     */
    public fun serviceGetAuthTokenLabel(authTokenType: String?): String? = null

    public fun serviceHasFeatures(
        response: AccountAuthenticatorResponse?,
        account: Account?,
        features: Array<out String>?,
    ): Bundle? = null

    public fun serviceUpdateCredentials(
        response: AccountAuthenticatorResponse?,
        account: Account?,
        authTokenType: String?,
        options: Bundle?,
    ): Bundle? = null

    /**
     * This is the one member without a default body, so every implementation must supply it.
     */
    public fun onAccountDeletedInSystem()
}
