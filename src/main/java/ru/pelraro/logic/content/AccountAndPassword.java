/*
 * Immutable pair of an Android Account and a password string.
 */
package ru.pelraro.logic.content;

import android.accounts.Account;

public class AccountAndPassword {
    private final Account account;
    private final String password;

    public AccountAndPassword(Account account, String password) {
        this.account = account;
        this.password = password;
    }
}
