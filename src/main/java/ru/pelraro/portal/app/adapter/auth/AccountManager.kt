/*
 * Declares listing Android accounts and reading or writing nullable per-account string user data
 * by key.
 */
package ru.pelraro.portal.app.adapter.auth

import android.accounts.Account

interface AccountManager {
    val accounts: List<Account>

    fun getUserData(account: Account, key: String): String?

    fun setUserData(account: Account, key: String, value: String?)
}
