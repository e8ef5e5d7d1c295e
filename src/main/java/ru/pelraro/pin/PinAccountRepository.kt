package ru.pelraro.pin

import android.accounts.Account

/**
 * The accounts whose user data hold the PIN settings.
 */
interface PinAccountRepository {
    fun getAccounts(): List<Account>

    fun getUserData(account: Account, key: String): String?

    fun setUserData(account: Account, key: String?, value: String?)
}
