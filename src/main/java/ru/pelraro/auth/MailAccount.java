/*
 * Holds an account's name, type and login; login always equals name. The string constructor
 * rejects a null or empty type, and validate later rejects an empty name.
 */
package ru.pelraro.auth;

import android.accounts.Account;
import android.text.TextUtils;

import ru.pelraro.util.log.Log;

public class MailAccount {
    private static final Log log = Log.getLog(MailAccount.class);

    public final String name;
    public final String type;
    public final String login;

    /**
     * Copies the Account fields without any checks.
     */
    public MailAccount(Account account) {
        this.name = account.name;
        this.type = account.type;
        this.login = account.name;
    }

    /**
     * Any name is accepted here, even null; only validate checks it.
     */
    public MailAccount(String name, String type) {
        if (TextUtils.isEmpty(type)) {
            throw new IllegalArgumentException("the type must not be empty: " + type);
        }
        this.name = name;
        this.type = type;
        this.login = name;
    }

    public void validate() {
        if (TextUtils.isEmpty(this.name)) {
            throw new IllegalArgumentException("the name must not be empty: " + this.name);
        }
    }

    public String getAccountType() {
        return type;
    }
}
