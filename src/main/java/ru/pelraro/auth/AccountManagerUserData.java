/*
 * Get and set an account's user data strings by key.
 */
package ru.pelraro.auth;

import android.accounts.Account;

public interface AccountManagerUserData {
    String getUserData(Account account, String key);

    void setUserData(Account account, String key, String value);
}
