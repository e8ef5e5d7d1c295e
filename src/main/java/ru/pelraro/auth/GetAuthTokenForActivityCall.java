/*
 * Wraps the Activity form of getAuthToken in a LockingCall. call() runs startCall, which hands the
 * account field to wrapper.executeWithFallback. Its consumer then calls the private helper with
 * the Account it receives, and call() blocks on the resulting Bundle future.
 */
package ru.pelraro.auth;

import android.accounts.Account;
import android.accounts.AccountManagerCallback;
import android.accounts.AccountManagerFuture;
import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;

import androidx.annotation.NonNull;

import ru.pelraro.auth.CachingAccountManagerWrapper.AccountConsumer;

//getAuthToken
class GetAuthTokenForActivityCall extends SynchronizedAccountManagerWrapper.LockingCall<Bundle> {
    Activity activity;
    AccountManagerCallback callback;
    Handler handler;
    Account account;
    String authTokenType;
    Bundle options;

    SynchronizedAccountManagerWrapper wrapper;

    /**
     * Uses its account parameter, not the field, so the Account chosen by executeWithFallback is
     * the one sent to the platform.
     */
    private AccountManagerFuture getAuthToken(final String authTokenType, final Bundle options, final Activity activity, final AccountManagerCallback callback, final Handler handler, final Account account) {
        return wrapper.getAccountManager().getAuthToken(account, authTokenType, options, activity, callback, handler);
    }

    @Override
    @NonNull
    AccountManagerFuture<Bundle> startCall() {
        return wrapper.executeWithFallback(account, new AccountConsumer<AccountManagerFuture<Bundle>>() {
            @Override
            public AccountManagerFuture<Bundle> accept(Account account) {
                return getAuthToken(authTokenType, options, activity, callback, handler, account);
            }
        });
    }

    protected GetAuthTokenForActivityCall() {
        // A timeout of 0 means call() waits with no time limit.
        super(0, null);
    }
}
