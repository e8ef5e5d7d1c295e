package ru.pelraro.portal.kit.auth

import android.accounts.Account
import ru.pelraro.auth.AccountManagerWrapper
import ru.pelraro.portal.app.adapter.auth.AccountManager

/**
 * The portal's view of the app's accounts: the mail accounts held by the Android account manager.
 */
class PortalAccountManager(private val accountManagerWrapper: AccountManagerWrapper) : AccountManager {

    override val accounts: List<Account>
        get() = accountManagerWrapper.getAccountsByType2(ACCOUNT_TYPE).toList()

    override fun getUserData(account: Account, key: String): String? = accountManagerWrapper.getUserData(account, key)

    override fun setUserData(account: Account, key: String, value: String?) {
        accountManagerWrapper.setUserData(account, key, value)
    }

    private companion object {
        const val ACCOUNT_TYPE = "com.fly.app.mail"
    }
}
