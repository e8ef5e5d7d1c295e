/*
 * Reconciles each account's type between the accounts table and the "type" user data that the
 * Android AccountManager holds for the same account. migrate walks all rows of accounts and passes
 * each cursor position to migrateAccountType. That method decides per row which side to copy to
 * the other, or writes a default type to both when neither has one.
 */
package ru.pelraro.data.migration;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import java.sql.SQLException;

import org.sqlite.database.sqlite.SQLiteDatabase;

import ru.pelraro.auth.Authenticator;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;

@LogConfig(logTag = "From55To56", logLevel = Level.D)
public class From55To56 extends MigrationWithContext implements Migration {
	private static final Log log = Log.getLog(From55To56.class);

	/**
	 * Obtained from the application context in the constructor and used for all reads and writes
	 * of account user data.
	 */
	private AccountManager accountManager;

	protected From55To56(Context context) {
		super(context);
		accountManager = AccountManager.get(context.getApplicationContext());
	}

	private void migrateAccountType(SQLiteDatabase database, Cursor cursor) {
		final String accountId = cursor.getString(cursor.getColumnIndex("_id"));
		final String accountType = cursor.getString(cursor.getColumnIndex("type"));

		// The account is identified by the row's _id as its name, together with a fixed account
		// type string.
		final Account account = new Account(accountId, "com.fly.app.mail");

		final String userData = accountManager.getUserData(account, "type");

		final ContentValues cv = new ContentValues();

		// The user data wins when the table has no type and the user data has one, or when the
		// user data is non-null and differs. For example, table "X" and user data "Y" sets the
		// table to "Y". Equal non-empty values on both sides match no branch and change nothing.
		if ((TextUtils.isEmpty(accountType) && !TextUtils.isEmpty(userData)) || (userData != null && !userData.equals(accountType))) {
			cv.put("type", userData);
			database.update("accounts", cv, "_id=?", new String[]{accountId});
		} else if (!TextUtils.isEmpty(accountType) && TextUtils.isEmpty(userData)) {
			// Reached with a non-empty table type and no user data, so the table's value is copied
			// into the account.
			accountManager.setUserData(account, "type", accountType);
		} else if (TextUtils.isEmpty(accountType) && TextUtils.isEmpty(userData)) {
			// Neither side has a type, so the default from Authenticator.Type is written to both
			// the table and the account.
			String defaultTypeValue = Authenticator.Type.DEFAULT.toString();
			cv.put("type", defaultTypeValue);
			database.update("accounts", cv, "_id=?", new String[]{accountId});
			accountManager.setUserData(account, "type", defaultTypeValue);
		}
	}

	@Override
	public void migrate(SQLiteDatabase database) throws SQLException {
		Cursor cursor = null;
		try {
			cursor = database.query("accounts",
					null,
					null,
					null,
					null, null, null);
			// Each row is handled while the cursor is positioned on it; the null check skips the
			// loop if no cursor was returned.
			while (cursor != null && cursor.moveToNext()) {
				migrateAccountType(database, cursor);
			}
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
	}
}
