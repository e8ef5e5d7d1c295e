/*
 * Removes thread data in two passes. For each account whose threads are off locally, it deletes
 * that account's thread representations and threads and clears mail_thread_id on its messages. It
 * then, for all accounts, deletes threads whose _id holds only zero characters, along with their
 * representations, and clears the matching message links.
 */
package ru.pelraro.data.migration;

import android.accounts.Account;
import android.content.Context;

import java.sql.SQLException;

import org.sqlite.database.sqlite.SQLiteDatabase;

import ru.pelraro.auth.Authenticator;
import ru.pelraro.ui.fragments.settings.ThreadPreferenceActivity;

public class From175To176 extends MigrationWithContext implements Migration {

    protected From175To176(Context context) {
        super(context);
    }

    @Override
    public void migrate(SQLiteDatabase database) throws SQLException {
        Account[] accounts = Authenticator.getAccountManagerWrapper(getContext()).getAccounts();
        for (Account account : accounts) {
            String login = account.name;
            boolean isEnabledThreads = ThreadPreferenceActivity.isThreadsEnabledLocally(getContext(), login);
            if (!isEnabledThreads) {
                String metaSelect = "SELECT * FROM `mail_thread` WHERE (mail_thread.id = `mail_thread_representation`.`mail_thread` AND `account` = ?)";
                // Representations are deleted first, because the EXISTS subquery finds them
                // through mail_thread rows that the next statement deletes.
                database.execSQL("DELETE FROM `mail_thread_representation` WHERE EXISTS (" + metaSelect + ")", new Object[]{login});
                database.execSQL("DELETE FROM `mail_thread` WHERE `account` = ?", new Object[]{login});
                database.execSQL("UPDATE `mail_message` SET `mail_thread_id` = NULL WHERE `account` = ?", new Object[]{login});
            }
        }
        // Remove threads whose id consists only of zeros
        database.execSQL(
                "DELETE FROM `mail_thread_representation` WHERE EXISTS (" +
                        "SELECT * FROM `mail_thread` WHERE " +
                        "(mail_thread.id = `mail_thread_representation`.`mail_thread` AND length(replace(`mail_thread`.`_id`, '0', '')) = 0)" +
                ")");
        // replace strips every 0, so '000' becomes a string of length 0 and matches, while '1020'
        // becomes '12' and is kept.
        database.execSQL("DELETE FROM `mail_thread` WHERE length(replace(`_id`, '0', '')) = 0");
        database.execSQL("UPDATE `mail_message` SET `mail_thread_id` = NULL WHERE length(replace(`mail_thread_id`, '0', '')) = 0");
    }
}
