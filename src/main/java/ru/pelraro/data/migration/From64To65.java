/*
 * Rebuilds the attachments table so each row carries an owning account and the pair (account, _id)
 * is unique. Rows are first copied into a new table with no account. Each valid account is then
 * stamped onto the attachments whose message content belongs to it. Message contents and
 * attachments that end up with no account are deleted. Finally the old table is dropped and the
 * new one takes its name. The steps must run in this order: the deletes rely on accounts already
 * being assigned, and the rename needs the old name to be free.
 */
package ru.pelraro.data.migration;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;

import java.sql.SQLException;

import org.sqlite.database.sqlite.SQLiteDatabase;

import ru.pelraro.auth.BypassAccountManagerWrapper;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;

@LogConfig(logLevel = Level.D, logTag = "From63To64")
public class From64To65 extends MigrationWithContext implements Migration {
    private static final Log log = Log.getLog(From64To65.class);

    @Override
    public void migrate(SQLiteDatabase db) throws SQLException {
        log.i("start");
        try {
            // During the copy every account is NULL. SQLite treats NULLs as distinct in a UNIQUE
            // constraint, so rows with the same `_id` can still be copied.
            String sql = "CREATE TABLE IF NOT EXISTS mais_attachments_new " +
                    "(id INTEGER PRIMARY KEY AUTOINCREMENT , " +
                    "_id VARCHAR , " +
                    "account VARCHAR , " +
                    "name VARCHAR , " +
                    "show_name VARCHAR , " +
                    "size VARCHAR , " +
                    "url_name VARCHAR , " +
                    "content_type VARCHAR , " +
                    "host VARCHAR , " +
                    "show_thumbnail BOOLEAN , " +
                    "mMessageContent_id INTEGER , " +
                    "UNIQUE (account,_id) ) ";
            db.execSQL(sql);
            copyAttachmentsAndAssignAccounts(db);
            // This must run before the DROP, while the rows without an account still sit in the
            // new table and can be removed.
            deleteOrphanedAttachments(db);
            db.execSQL("DROP TABLE mais_attachments;");
            db.execSQL("ALTER TABLE mais_attachments_new RENAME TO mais_attachments;");
        } finally {
            log.i("finish migration");
        }
    }

    /**
     * Copies every old column except account, then assigns accounts one at a time. A row matches
     * an account when its message content row has that account. Example: content id 5 has account
     * "a", so an attachment with mMessageContent_id 5 gets account "a".
     */
    private void copyAttachmentsAndAssignAccounts(SQLiteDatabase db) {
        String sql = "INSERT INTO mais_attachments_new (_id, name, show_name, size, url_name, content_type, host, show_thumbnail, mMessageContent_id)"
                + " SELECT _id, name, show_name, size, url_name, content_type, host, show_thumbnail, mMessageContent_id"
                + " FROM mais_attachments;";
        db.execSQL(sql);
        AccountManager accountsManager = AccountManager.get(getContext().getApplicationContext());
        // Only accounts that pass BypassAccountManagerWrapper.filterValidAccounts are assigned.
        // Attachments whose content belongs to any other account keep a NULL account and are
        // deleted later.
        for (Account account : BypassAccountManagerWrapper.filterValidAccounts(accountsManager.getAccountsByType("com.fly.app.mail"))) {
            sql = "UPDATE mais_attachments_new SET account =?" +
                    " WHERE _id IN" +
                    " (SELECT a._id FROM mais_attachments_new a JOIN mail_message_content m ON a.mMessageContent_id = m.id AND m.account =?);";
            // The account name fills both placeholders: once as the value set and once as the join
            // filter.
            db.execSQL(sql, new String[] {account.name, account.name});
        }
    }

    private void deleteOrphanedAttachments(SQLiteDatabase db) {
        // The message contents are deleted first, because the join finds them through attachments
        // that still have a NULL account. Once the second statement removes those attachments, the
        // link to the contents is gone.
        db.execSQL("DELETE FROM mail_message_content WHERE id IN (SELECT m.id FROM mail_message_content m JOIN mais_attachments_new a ON a.mMessageContent_id = m.id AND a.account IS NULL);");
        db.execSQL("DELETE FROM mais_attachments_new WHERE account IS NULL;");
    }

    protected From64To65(Context applicationContext) {
        super(applicationContext);
    }
}
