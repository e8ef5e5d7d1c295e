/*
 * Wraps a platform editProperties request for one account type in a LockingCall. The caller sets
 * the fields before call(), which runs startCall and waits for the Bundle.
 */
package ru.pelraro.auth;

import android.accounts.AccountManagerCallback;
import android.accounts.AccountManagerFuture;
import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;

import androidx.annotation.NonNull;

//editProperties
class EditPropertiesCall extends SynchronizedAccountManagerWrapper.LockingCall<Bundle> {
    String accountType;
    Activity activity;
    AccountManagerCallback callback;
    Handler handler;
    SynchronizedAccountManagerWrapper wrapper;

    @Override
    @NonNull
    AccountManagerFuture<Bundle> startCall() {
        return wrapper.getAccountManager().editProperties(accountType, activity, callback, handler);
    }

    protected EditPropertiesCall() {
        // With timeout 0, call() waits on getResult() without a limit.
        super(0, null);
    }
}
