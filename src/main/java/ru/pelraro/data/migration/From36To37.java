/*
 * Updates accounts already registered with the platform account manager from the accounts table.
 * migrateAccounts walks the rows by _id and passes each login, order_number and active_session to
 * updateAccountInManager, which copies the order and token onto every matching registered account.
 */
package ru.pelraro.data.migration;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.database.Cursor;

import java.sql.SQLException;

import org.sqlite.database.sqlite.SQLiteDatabase;

import ru.pelraro.auth.BypassAccountManagerWrapper;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;

@LogConfig(logLevel = Level.V, logTag = "From36To37")
public class From36To37 extends MigrationWithContext implements Migration {

    private static final Log log = Log.getLog(From36To37.class);

    public From36To37(Context context) {
        super(context);
    }

    private void migrateAccounts(SQLiteDatabase db, Context context) {
        Cursor cursor = null;
        try {
            cursor = db.query("accounts", null, null, null, null, null, "_id");
            if (cursor.moveToFirst()) {
                do {
                    updateAccountInManager(context, cursor.getString(cursor.getColumnIndex("_id"))
                            , cursor.getString(cursor.getColumnIndex("password"))
                            , cursor.getInt(cursor.getColumnIndex("order_number"))
                            , cursor.getString(cursor.getColumnIndex("active_session")));
                } while (cursor.moveToNext());
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Only accounts that BypassAccountManagerWrapper.filterValidAccounts returns and whose name
     * equals login are changed. A login with no match is skipped without notice, and the account
     * list is fetched again for every row.
     */
    static void updateAccountInManager(Context context, String login, String password, int order, String authotken) {
        log.i("alter accounts" + login);
        AccountManager am = AccountManager.get(context.getApplicationContext());
        Account[] accounts = am.getAccountsByType("com.fly.app.mail");
        for (Account account : BypassAccountManagerWrapper.filterValidAccounts(accounts)) {
            if (account.name.equals(login)) {
                am.setUserData(account, "order_number", String.valueOf(order));
                am.setAuthToken(account, "ru.pelraro", authotken);
            }
        }
    }

    /**
     * Unlike From35To36, no account is added here, so rows that were never registered stay
     * unregistered.
     */
    @Override
    public void migrate(SQLiteDatabase db) throws SQLException {
        try {
            migrateAccounts(db, getContext());
        } finally {
            log.i("finish migration from 35 to 36");
        }
    }
}
