/*
 * Gives each account that lacks a non-empty account_key_user_id a new one, derived from the
 * account name by BaseAuthDelegate.createUserId, and writes it back as user data. Accounts that
 * already hold an id keep it, and the database argument is not used.
 */
package ru.pelraro.data.migration;

import android.accounts.Account;
import android.content.Context;
import android.text.TextUtils;

import java.sql.SQLException;

import org.sqlite.database.sqlite.SQLiteDatabase;

import ru.pelraro.auth.AccountManagerWrapper;
import ru.pelraro.auth.Authenticator;
import ru.pelraro.logic.auth.BaseAuthDelegate;

public class From167To168 extends MigrationWithContext implements Migration {

    protected From167To168(Context context) {
        super(context);
    }

    @Override
    public void migrate(SQLiteDatabase database) throws SQLException {
        AccountManagerWrapper accountManagerWrapper = Authenticator.getAccountManagerWrapper(getContext());
        // Every account from getAccounts is visited, without the filterValidAccounts step that
        // From158To159 applies.
        for (final Account account : accountManagerWrapper.getAccounts()) {
            String userId = accountManagerWrapper.getUserData(account, "account_key_user_id");
            if (TextUtils.isEmpty(userId)) {
                userId = BaseAuthDelegate.createUserId(account.name);
                accountManagerWrapper.setUserData(account, "account_key_user_id", userId);
            }
        }
    }
}
