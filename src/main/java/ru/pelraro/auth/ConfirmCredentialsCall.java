/*
 * Packages one platform confirmCredentials request as a LockingCall. A caller in the package fills
 * the fields, then call() from LockingCall runs startCall and waits for the Bundle result. The
 * account field goes through wrapper.executeWithFallback, and the consumer sends the request for
 * whichever Account it is handed.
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

//confirmCredentials
class ConfirmCredentialsCall extends SynchronizedAccountManagerWrapper.LockingCall<Bundle> {
    Account account;
    Bundle options;
    Activity activity;
    AccountManagerCallback callback;
    Handler handler;
    SynchronizedAccountManagerWrapper wrapper;

    @Override
    @NonNull
    AccountManagerFuture<Bundle> startCall() {
        // The accept parameter shadows the account field, so the request uses the Account that
        // executeWithFallback supplies.
        return wrapper.executeWithFallback(account, new AccountConsumer<AccountManagerFuture<Bundle>>() {
            @Override
            public AccountManagerFuture<Bundle> accept(Account account) {
                return confirmCredentials(options, activity, callback, handler, account);
            }

            private AccountManagerFuture confirmCredentials(final Bundle options, final Activity activity, final AccountManagerCallback callback, final Handler handler, final Account account) {
                return wrapper.getAccountManager().confirmCredentials(account, options, activity, callback, handler);
            }
        });
    }

    protected ConfirmCredentialsCall() {
        // A timeout of 0 makes call() wait on getResult() with no time limit.
        super(0, null);
    }
}
