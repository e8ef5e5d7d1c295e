/*
 * Resets attachment and message-content storage, then registers each row of accounts with the
 * platform account manager. migrate adds a show_thumbnail column to mais_attachments and empties
 * mail_message_content and mais_attachments. Only then does migrateAccounts walk the accounts by
 * _id and hand each row's login, password, order_number and active_session to
 * addAccountToAccountManager.
 */
package ru.pelraro.data.migration;

import android.accounts.Account;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.ContactsContract;

import java.sql.SQLException;

import org.sqlite.database.sqlite.SQLiteDatabase;

import ru.pelraro.MailApplication;
import ru.pelraro.auth.AccountManagerWrapper;
import ru.pelraro.auth.Authenticator;
import ru.pelraro.data.cmd.account_manager.AddAccountToAccountManager;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;

@LogConfig(logLevel = Level.V, logTag = "Migration_35_to_36")
public class From35To36 extends MigrationWithContext implements Migration {

    private static final Log log = Log.getLog(From35To36.class);

    public From35To36(Context context) {
        super(context);
    }

    /**
     * The cursor is closed in finally, so a failure while registering one account still releases
     * it, but it ends the loop and later rows stay unregistered.
     */
    private void migrateAccounts(SQLiteDatabase db, Context context) {
        Cursor cursor = null;
        try {
            cursor = db.query("accounts", null, null, null, null, null, "_id");
            if (cursor.moveToFirst()) {
                do {
                    addAccountToAccountManager(context, cursor.getString(cursor.getColumnIndex("_id"))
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

    @Override
    public void migrate(SQLiteDatabase db) throws SQLException {
        try {
            db.execSQL("ALTER TABLE 'mais_attachments' ADD COLUMN show_thumbnail BOOLEAN;");
            db.execSQL("DELETE FROM 'mail_message_content';");
            db.execSQL("DELETE FROM 'mais_attachments';");
            migrateAccounts(db, getContext());
        } finally {
            log.i("finish migration from 35 to 36");
        }
    }

    /**
     * Adds the account through AddAccountToAccountManager with order_number as user data, then
     * turns on automatic contacts sync and requests a forced sync. getContext() must be a
     * MailApplication, or the cast on the last line throws ClassCastException.
     */
    void addAccountToAccountManager(Context context, String login, String password, int order, String authotken) {
        log.i("addAccountToAccountManager" + login);
        AccountManagerWrapper accountManagerWrapper = Authenticator.getAccountManagerWrapper(context.getApplicationContext());
        Account account = new Account(login, "com.fly.app.mail");
        AddAccountToAccountManager addAccountCommand = new AddAccountToAccountManager(accountManagerWrapper, account, password);
        addAccountCommand.withUserData("order_number", String.valueOf(order));
        addAccountCommand.addAccount();
        // The stored active_session becomes the auth token for the "ru.pelraro" token type.
        accountManagerWrapper.setAuthToken(account, "ru.pelraro", authotken);
        ContentResolver.setSyncAutomatically(account, ContactsContract.AUTHORITY, true);
        Bundle initData = new Bundle();
        initData.putBoolean("force", true);
        ((MailApplication) getContext()).getDataManager().requestSync(account, ContactsContract.AUTHORITY, initData);
    }

}
