/*
 * Wraps, as a LockingCall, the getAuthToken form that takes a notifyOnAuthFailure flag instead of
 * an Activity. startCall routes the account field through wrapper.executeWithFallback, and the
 * consumer requests the token for the Account it is given. call() then waits for the Bundle.
 */
package ru.pelraro.auth;

import android.accounts.Account;
import android.accounts.AccountManagerCallback;
import android.accounts.AccountManagerFuture;
import android.os.Bundle;
import android.os.Handler;

import androidx.annotation.NonNull;

import ru.pelraro.auth.CachingAccountManagerWrapper.AccountConsumer;

//getAuthToken
class GetAuthTokenNotifyOnFailureCall extends SynchronizedAccountManagerWrapper.LockingCall<Bundle> {
    AccountManagerCallback callback;
    Handler handler;
    Account account;
    String authTokenType;
    boolean notifyOnAuthFailure;

    SynchronizedAccountManagerWrapper wrapper;

    /**
     * Passes the flag straight through; the account parameter is sent, not the field.
     */
    private AccountManagerFuture getAuthToken(final String authTokenType, final boolean notifyOnFailure, final AccountManagerCallback callback, final Handler handler, final Account account) {
        return wrapper.getAccountManager().getAuthToken(account, authTokenType, notifyOnFailure, callback, handler);
    }

    @Override
    @NonNull
    AccountManagerFuture<Bundle> startCall() {
        return wrapper.executeWithFallback(account, new AccountConsumer<AccountManagerFuture<Bundle>>() {
            @Override
            public AccountManagerFuture<Bundle> accept(Account account) {
                return getAuthToken(authTokenType, notifyOnAuthFailure, callback, handler, account);
            }
        });
    }

    protected GetAuthTokenNotifyOnFailureCall() {
        // A timeout of 0 gives an unbounded wait in call().
        super(0, null);
    }
}
