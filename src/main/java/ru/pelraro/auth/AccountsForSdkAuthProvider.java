/*
 * Filters the wrapper's accounts of one type down to those passing three user-data checks. The
 * account's type must equal the name of Authenticator.Type.DEFAULT and its name must be an own
 * domain. key_unauthorized must not equal value_unauthorized. transport_type must not be IMAP.
 * Every check reads through the wrapper that Authenticator returns for the given context.
 */
package ru.pelraro.auth;

import android.accounts.Account;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import ru.pelraro.auth.util.DomainUtils;

/**
 * Chooses which "ru.pelraro" accounts are offered to SDK logins.
 */
public class AccountsForSdkAuthProvider {
    private AccountManagerWrapper wrapper;

    public AccountsForSdkAuthProvider(Context context) {
        this.wrapper = Authenticator.getAccountManagerWrapper(context);
    }

    private boolean isDefaultAccountType(Account account) {
        return TextUtils.equals(this.wrapper.getUserData(account, "type"), Authenticator.Type.DEFAULT.name()) && DomainUtils.isOwnDomain(account.name);
    }

    public List<Account> getAccounts() {
        List<Account> accounts = new ArrayList<>();
        // Keeps the wrapper's order. An empty list means no account passed the checks.
        for (Account account : this.wrapper.getAccountsByType2("com.fly.app.mail")) {
            if (isValidAccount(account)) {
                accounts.add(account);
            }
        }
        return accounts;
    }

    public boolean isValidAccount(Account account) {
        // The checks short-circuit left to right, so an account that fails the type check causes
        // no further reads. A missing key_unauthorized or transport_type (null) passes those two
        // checks.
        return isDefaultAccountType(account) && isAuthorized(account) && isNotImap(account);
    }

    private boolean isAuthorized(Account account) {
        return !TextUtils.equals("value_unauthorized", this.wrapper.getUserData(account, "key_unauthorized"));
    }

    private boolean isNotImap(Account account) {
        return !TextUtils.equals("IMAP", this.wrapper.getUserData(account, "transport_type"));
    }

    public AccountManagerWrapper getWrapper() {
        return this.wrapper;
    }

    public boolean isValidAccountName(@Nullable String accountName) {
        // Builds an Account of type "ru.pelraro" from the name alone; null or empty names are
        // rejected before any lookup.
        return !TextUtils.isEmpty(accountName) && isValidAccount(new Account(accountName, "com.fly.app.mail"));
    }
}
