/*
 * Checks an email login's social binds. It reads the login's cached access token, queries the
 * bound accounts through the suspend wrapper and scans the returned logins.
 */
package ru.pelraro.ui.auth.universal.vkidbindpromo.implementations

import android.accounts.Account
import ru.pelraro.auth.AccountManagerWrapper
import ru.pelraro.credentialsexchanger.core.CredentialsExchanger
import ru.pelraro.credentialsexchanger.data.entity.SocialAccount

class SocialBindInfoProviderImpl(private val accountManagerWrapper: AccountManagerWrapper,
                                 private val credentialsExchanger: CredentialsExchanger) : SocialBindInfoProvider {
    override suspend fun hasBind(emailLogin: String): Boolean? {
        // Without a token no query is made, and null signals an unknown result, which differs from
        // false.
        val accessToken = peekAccessToken(emailLogin) ?: return null
        val invoker = CredentialsExchangerInvoker(credentialsExchanger, accessToken, emailLogin)
        val result = GetSocialAccountsBoundToEmailSuspendWrapper().awaitResponse(invoker)

        // A failed query, an empty list and a list with no match all give false.
        return result is GetAccountsListResponse.Success &&
                hasVkOrEsiaAccount(result.listOfAccounts)
    }

    private fun peekAccessToken(emailLogin: String): String? {
        val account = Account(emailLogin, "com.fly.app.mail")
        return accountManagerWrapper.peekAuthToken(account, "ru.pelraro.oauth2.access")
    }

    private fun hasVkOrEsiaAccount(listOfAccounts: List<SocialAccount>) =
        listOfAccounts.any { it.login.endsWith("@vk") || it.login.endsWith("@esia") }

    companion object {
    }
}
