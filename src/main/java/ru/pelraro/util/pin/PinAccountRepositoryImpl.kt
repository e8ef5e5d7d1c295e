/*
 * Adapts the account manager wrapper to the PIN account repository, listing only accounts of the
 * authenticator's type and passing user-data reads and writes straight through.
 */
package ru.pelraro.util.pin

import ru.pelraro.auth.Authenticator
import android.accounts.Account
import ru.pelraro.auth.AccountManagerWrapper
import ru.pelraro.pin.PinAccountRepository

class PinAccountRepositoryImpl(private val accountManagerWrapper: AccountManagerWrapper) : PinAccountRepository {

    override fun getAccounts(): List<Account> {
        // The wrapper's result is copied into a List to match the repository's return type.
        return accountManagerWrapper.getAccountsByType2(Authenticator.ACCOUNT_TYPE).toList()
    }

    override fun getUserData(account: Account, key: String): String? {
        return accountManagerWrapper.getUserData(account, key)
    }

    override fun setUserData(account: Account, key: String?, value: String?) {
        accountManagerWrapper.setUserData(account, key, value)
    }
}
