package ru.pelraro.auth;

import android.accounts.Account;
import android.accounts.AccountManagerCallback;
import android.accounts.AccountManagerFuture;
import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;

import androidx.annotation.NonNull;

import ru.pelraro.auth.CachingAccountManagerWrapper.AccountConsumer;

//remove
class RemoveAccountCall extends SynchronizedAccountManagerWrapper.RemoveLockingCall<Bundle> {
    Account accountToRemove;
    Activity activity;
    AccountManagerCallback callback;
    Handler handler;
    SynchronizedAccountManagerWrapper wrapper;

    private AccountManagerFuture removeWithCallback(final Activity activity, final AccountManagerCallback callback, final Handler handler, final Account account) {
        return wrapper.getAccountManager().removeAccount(account, activity, new CachingAccountManagerWrapper.RefreshingCacheCallbackWrapper(callback, wrapper), handler);
    }

    @Override
    @NonNull
    AccountManagerFuture<Bundle> createFuture() {
        // Removes accountToRemove through the fallback lookup, with a callback that refreshes the cache
        // afterwards.
        return wrapper.executeWithFallback(accountToRemove, new AccountConsumer<AccountManagerFuture<Bundle>>() {
            @Override
            public AccountManagerFuture<Bundle> accept(Account account) {
                return removeWithCallback(activity, callback, handler, account);
            }
        });
    }

    protected RemoveAccountCall(SynchronizedAccountManagerWrapper outer) {
        // Built with a null account and a write lock, while createFuture reads accountToRemove; startCall
        // marks the null account, not accountToRemove.
        outer.super((Account) null);
    }
}
