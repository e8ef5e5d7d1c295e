/*
 * Reads and writes user data straight through the platform AccountManager, with no caching. Each
 * call fetches the manager for the application context of the context given at construction.
 */
package ru.pelraro.auth;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;

public class AccountManagerUserDataNative implements AccountManagerUserData {
    private final Context context;

    public AccountManagerUserDataNative(Context context) {
        this.context = context;
    }

    @Override
    public String getUserData(Account account, String key) {
        return AccountManager.get(this.context.getApplicationContext()).getUserData(account, key);
    }

    @Override
    public void setUserData(Account account, String key, String value) {
        AccountManager.get(this.context.getApplicationContext()).setUserData(account, key, value);
    }
}
