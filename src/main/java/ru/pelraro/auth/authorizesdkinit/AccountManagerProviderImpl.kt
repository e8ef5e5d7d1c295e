/*
 * Answers the SDK's account-lookup query by checking whether any account of the given type has a
 * name exactly equal to login.
 */
package ru.pelraro.auth.authorizesdkinit

import ru.pelraro.auth.AccountManagerWrapper
import ru.pelraro.authorizesdk.auth.providers.AccountManagerProvider

class AccountManagerProviderImpl(
    private val manager: AccountManagerWrapper
) : AccountManagerProvider {

    override fun hasAccount(type: String, login: String): Boolean {
        return manager.getAccountsByType2(type).find { it.name == login } != null
    }
}
