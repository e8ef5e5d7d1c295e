/*
 * Base class for listeners of account user-data changes. Subclasses implement onUserDataChanged.
 * dispatchUserData posts each change to the handler given at construction, so the callback runs on
 * that handler's thread rather than the caller's.
 */
package ru.pelraro.auth;

import android.accounts.Account;
import android.os.Handler;

public abstract class AccountManagerListener {
    private final Handler handler;

    public AccountManagerListener(Handler handler) {
        this.handler = handler;
    }

    protected void dispatchUserData(final Account account, final String key, final String value) {
        this.handler.post(new Runnable() {
            @Override
            public void run() {
                AccountManagerListener.this.onUserDataChanged(account, key, value);
            }
        });
    }

    public abstract void onUserDataChanged(Account account, String key, String value);
}
