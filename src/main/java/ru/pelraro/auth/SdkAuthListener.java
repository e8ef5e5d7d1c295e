/*
 * Callbacks for an account load: accounts found, none found, or sign-in failure.
 */
package ru.pelraro.auth;

import android.accounts.Account;

import java.util.List;

public interface SdkAuthListener {

    void onAccountsLoaded(List<Account> accounts, boolean restrictEmails);

    void onNoAccounts();

    void onSignInFailed();
}
