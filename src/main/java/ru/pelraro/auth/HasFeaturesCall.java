/*
 * Wraps hasFeatures in a LockingCall whose result is a Boolean future. startCall sends the account
 * field through wrapper.executeWithFallback and checks the features on the Account the consumer
 * receives. call() then waits for the answer.
 */
package ru.pelraro.auth;

import android.accounts.Account;
import android.accounts.AccountManagerCallback;
import android.accounts.AccountManagerFuture;
import android.os.Handler;

import androidx.annotation.NonNull;

import ru.pelraro.auth.CachingAccountManagerWrapper.AccountConsumer;

//hasFeatures
class HasFeaturesCall extends SynchronizedAccountManagerWrapper.LockingCall<Boolean> {
    Account account;
    String[] features;
    AccountManagerCallback callback;
    Handler handler;

    SynchronizedAccountManagerWrapper wrapper;

    /**
     * The account parameter shadows the field, so the check uses the Account supplied by
     * executeWithFallback.
     */
    private AccountManagerFuture hasFeatures(final String[] features, final AccountManagerCallback callback, final Handler handler, final Account account) {
        return wrapper.getAccountManager().hasFeatures(account, features, callback, handler);
    }

    @Override
    @NonNull
    AccountManagerFuture<Boolean> startCall() {
        return wrapper.executeWithFallback(account, new AccountConsumer<AccountManagerFuture<Boolean>>() {
            @Override
            public AccountManagerFuture<Boolean> accept(Account account) {
                return hasFeatures(features, callback, handler, account);
            }
        });
    }

    protected HasFeaturesCall() {
        // With timeout 0, call() waits without a limit.
        super(0, null);
    }
}
