/*
 * Declares the platform AccountManager calls the app uses, plus addListener and refresh. The
 * asynchronous calls return AccountManagerFuture and take a callback and a Handler, as the
 * platform methods do. Implementers supply the methods with the 2 suffix. Default methods under
 * the platform names forward to them with the same arguments, so callers can use either name.
 */
package ru.pelraro.auth;

import android.accounts.Account;
import android.accounts.AccountManagerCallback;
import android.accounts.AccountManagerFuture;
import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;

public interface AccountManagerWrapper {
    boolean addAccountExplicitly(Account account, String password, Bundle userData);

    /**
     * Registers a listener for one account type. The listener delivers changes on its own handler
     * through dispatchUserData.
     */
    void addListener(String accountType, AccountManagerListener listener);

    AccountManagerFuture<Bundle> addAccount2(String accountType, String authTokenType, String[] requiredFeatures, Bundle options, Activity activity, AccountManagerCallback<Bundle> callback, Handler handler);

    AccountManagerFuture<Bundle> confirmCredentials(Account account, String authTokenType, Bundle options, boolean notifyAuthFailure, AccountManagerCallback<Bundle> callback, Handler handler);

    Account[] getAccounts();

    Account[] getAccountsByType2(String accountType);

    AccountManagerFuture<Bundle> getAuthToken2(Account account, String authTokenType, Bundle options, Activity activity, AccountManagerCallback<Bundle> callback, Handler handler);

    void forgetAccount(Account account);

    String getPassword(Account account);

    String getUserData(Account account, String key);

    void invalidateAuthToken(String accountType, String authToken);

    String peekAuthToken(Account account, String authTokenType);

    void refresh();

    AccountManagerFuture<Boolean> removeAccount2(Account account, AccountManagerCallback<Boolean> callback, Handler handler);

    void setAuthToken(Account account, String authTokenType, String authToken);

    void setPassword(Account account, String password);

    void setUserData(Account account, String key, String value);

    // The platform AccountManager's names, which callers use as well.

    default AccountManagerFuture<Bundle> addAccount(String accountType, String authTokenType, String[] requiredFeatures, Bundle options, Activity activity, AccountManagerCallback<Bundle> callback, Handler handler) {
        // Passes every argument to addAccount2 in the same order, so overriding addAccount2 alone
        // changes both names.
        return addAccount2(accountType, authTokenType, requiredFeatures, options, activity, callback, handler);
    }

    default AccountManagerFuture<Bundle> getAuthToken(Account account, String authTokenType, Bundle options, Activity activity, AccountManagerCallback<Bundle> callback, Handler handler) {
        // Same forwarding for getAuthToken2, with the argument order unchanged.
        return getAuthToken2(account, authTokenType, options, activity, callback, handler);
    }

    default AccountManagerFuture<Boolean> removeAccount(Account account, AccountManagerCallback<Boolean> callback, Handler handler) {
        return removeAccount2(account, callback, handler);
    }

    /**
     * Forwards to getAccountsByType2, which AccountsForSdkAuthProvider calls directly.
     */
    default Account[] getAccountsByType(String accountType) {
        return getAccountsByType2(accountType);
    }
}
