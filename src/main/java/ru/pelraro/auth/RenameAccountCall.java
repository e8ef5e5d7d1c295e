/*
 * Wraps renameAccount in a LockingCall that yields the renamed Account. startCall passes the
 * account field through wrapper.executeWithFallback, and the consumer renames the Account it
 * receives to newName. call() blocks until the result arrives.
 */
package ru.pelraro.auth;

import android.accounts.Account;
import android.accounts.AccountManagerCallback;
import android.accounts.AccountManagerFuture;
import android.os.Handler;

import androidx.annotation.NonNull;

import ru.pelraro.auth.CachingAccountManagerWrapper.AccountConsumer;

//renameAccount
class RenameAccountCall extends SynchronizedAccountManagerWrapper.LockingCall<Account> {
    String newName;
    AccountManagerCallback callback;
    Handler handler;
    Account account;

    /**
     * Reads wrapper, which is declared below it, so that field must be set before startCall runs.
     */
    private AccountManagerFuture renameAccount(final String newName, final AccountManagerCallback callback, final Handler handler, final Account account) {
        return wrapper.getAccountManager().renameAccount(account, newName, callback, handler);
    }

    SynchronizedAccountManagerWrapper wrapper;

    @Override
    @NonNull
    AccountManagerFuture<Account> startCall() {
        return wrapper.executeWithFallback(account, new AccountConsumer<AccountManagerFuture<Account>>() {
            @Override
            public AccountManagerFuture<Account> accept(Account account) {
                return renameAccount(newName, callback, handler, account);
            }
        });
    }

    protected RenameAccountCall() {
        // A timeout of 0 leaves the wait unbounded.
        super(0, null);
    }
}
