/*
 * Keeps the relocation key as user data on each account of the app's account type, read and
 * written through the account manager wrapper.
 */
package ru.pelraro.util.relocation

import ru.pelraro.auth.Authenticator
import android.accounts.Account
import ru.pelraro.auth.AccountManagerWrapper

internal class AccountRelocationMarkerImpl(
    private val accountManager: AccountManagerWrapper
) : AccountRelocationMarker {
    override fun isRelocationDone(): Boolean = getAppAccounts().let {
        // With no accounts there is nothing to mark, so the result is true; otherwise one account
        // with a non-blank key is enough.
        if (it.isEmpty()) {
            true
        } else {
            it.any { account ->
                !accountManager.getUserData(
                    account,
                    RELOCATION_KEY_FIELD_NAME
                ).isNullOrBlank()
            }
        }
    }

    /**
     * Returns the first non-null value in account order, which may be blank; callers filter out
     * blanks.
     */
    override fun findAccountKey(): String? = getAppAccounts()
        .mapNotNull { account ->
            accountManager.getUserData(
                account,
                RELOCATION_KEY_FIELD_NAME
            )
        }
        .firstOrNull()

    override fun saveKeyToAccounts(key: String) {
        // Only accounts present now get the key; an account added later has none until this runs
        // again.
        getAppAccounts().forEach {
            accountManager.setUserData(
                it,
                RELOCATION_KEY_FIELD_NAME,
                key
            )
        }
    }

    private fun getAppAccounts(): List<Account> = accountManager.getAccountsByType2(Authenticator.ACCOUNT_TYPE).toList()

    companion object {
        private const val RELOCATION_KEY_FIELD_NAME = "relocation_key"
    }
}
