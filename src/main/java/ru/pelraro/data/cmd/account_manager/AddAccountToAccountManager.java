/*
 * Registers an account with a password in the account manager, then writes any key-value user data
 * queued beforehand. Chain withUserData calls before addAccount, because nothing is written for
 * data queued after addAccount has run.
 */
package ru.pelraro.data.cmd.account_manager;

import android.accounts.Account;

import java.util.HashMap;
import java.util.Map;

import ru.pelraro.auth.AccountManagerWrapper;

public class AddAccountToAccountManager {

    final Account account;
    final String password;
    private final Map<String, String> userData = new HashMap<>();
    private final AccountManagerWrapper accountManager;

    public AddAccountToAccountManager(AccountManagerWrapper accountManager, Account account, String password) {
        this.accountManager = accountManager;
        this.account = account;
        this.password = password;
    }

    /**
     * User data is written only when the explicit add succeeds. On failure nothing is written and
     * false is returned, and the HashMap gives no fixed order for the writes.
     */
    public boolean addAccount() {
        if (accountManager.addAccountExplicitly(account, password, null)) {
            for (Map.Entry<String, String> entry : userData.entrySet()) {
                accountManager.setUserData(account, entry.getKey(), entry.getValue());
            }
            return true;
        }
        return false;
    }

    public AddAccountToAccountManager withUserData(String key, String value) {
        // A repeated key replaces the earlier value, so only the last value per key is written.
        userData.put(key, value);
        return this;
    }
}
