/*
 * Wraps getAuthTokenByFeatures in a LockingCall. call() runs startCall, which forwards the fields
 * as they stand, and blocks until the Bundle arrives.
 */
package ru.pelraro.auth;

import android.accounts.AccountManagerCallback;
import android.accounts.AccountManagerFuture;
import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;

import androidx.annotation.NonNull;

//getAuthTokenByFeatures
class GetAuthTokenByFeaturesCall extends SynchronizedAccountManagerWrapper.LockingCall<Bundle> {
    String accountType;
    String authTokenType;
    Activity activity;
    Bundle authTokenOptions;
    Bundle addAccountOptions;
    AccountManagerCallback callback;
    Handler handler;
    SynchronizedAccountManagerWrapper wrapper;
    String[] features;

    @Override
    @NonNull
    AccountManagerFuture<Bundle> startCall() {
        // The argument order differs from the field order: addAccountOptions goes before
        // authTokenOptions, as the platform method takes them.
        return wrapper.getAccountManager().getAuthTokenByFeatures(
                accountType, authTokenType, features,
                activity, addAccountOptions, authTokenOptions,
                callback, handler);
    }

    protected GetAuthTokenByFeaturesCall() {
        // A timeout of 0 means no time limit in call().
        super(0, null);
    }
}
