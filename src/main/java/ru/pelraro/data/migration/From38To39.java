/*
 * Turns on syncing of the "com.fly.app.mail.content" authority for every registered account of
 * type "com.fly.app.mail" that BypassAccountManagerWrapper.filterValidAccounts keeps. Each account
 * is marked syncable with 1 and set to sync automatically; the database is not touched.
 */
package ru.pelraro.data.migration;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.ContentResolver;
import android.content.Context;

import org.sqlite.database.sqlite.SQLiteDatabase;

import ru.pelraro.auth.BypassAccountManagerWrapper;
import ru.pelraro.util.log.Log;

public class From38To39 extends MigrationWithContext implements Migration {

    private static final Log log = Log.getLog(From38To39.class);

    public From38To39(Context context) {
        super(context);
    }

    @Override
    public void migrate(SQLiteDatabase db) {
        try {
            final AccountManager am = AccountManager.get(getContext().getApplicationContext());
            Account[] accounts = am.getAccountsByType("com.fly.app.mail");
            for (Account account : BypassAccountManagerWrapper.filterValidAccounts(accounts)) {
                // Both settings apply per account and authority, so accounts that are filtered out
                // keep their earlier sync settings.
                ContentResolver.setIsSyncable(account, "com.fly.app.mail.content", 1);
                ContentResolver.setSyncAutomatically(account, "com.fly.app.mail.content", true);
            }
        } finally {
            log.i("finish migration From38To39");
        }
    }
}
