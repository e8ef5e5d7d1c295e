/*
 * Wraps getAccountsByTypeAndFeatures in a LockingCall. Once a caller sets accountType, features,
 * callback, handler and wrapper, call() runs startCall and waits for the matching Account array.
 */
package ru.pelraro.auth;

import android.accounts.Account;
import android.accounts.AccountManagerCallback;
import android.accounts.AccountManagerFuture;
import android.os.Handler;

import androidx.annotation.NonNull;

//getAccountsByTypeAndFeatures
class GetAccountsByTypeAndFeaturesCall extends SynchronizedAccountManagerWrapper.LockingCall<Account[]> {
    String[] features;
    AccountManagerCallback callback;
    Handler handler;
    String accountType;

    SynchronizedAccountManagerWrapper wrapper;

    @Override
    @NonNull
    AccountManagerFuture<Account[]> startCall() {
        return wrapper.getAccountManager().getAccountsByTypeAndFeatures(accountType, features,
                callback, handler);
    }

    protected GetAccountsByTypeAndFeaturesCall() {
        // With a timeout of 0, the wait in call() has no limit.
        super(0, null);
    }
}
