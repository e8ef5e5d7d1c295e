/*
 * Upgrades the mail database from schema 41 to 43 while keeping stored mail, and moves a
 * customised signature from a single preference into per-profile preference keys. migrate runs its
 * steps in a fixed order. It saves the signature first. It then trims every account's folders to
 * 60 messages and deletes content and attachment rows whose id no longer matches any mail_message
 * id. Because the cleanup runs after the trim, content belonging to trimmed messages is removed
 * too. Last, it adds the snippet column and rebuilds mail_message_content under a declared schema.
 */
package ru.pelraro.data.migration;

import android.content.Context;
import android.database.Cursor;
import android.preference.PreferenceManager;

import com.fly.app.mail.R;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.sqlite.database.sqlite.SQLiteDatabase;

import ru.pelraro.MailApplication;
import ru.pelraro.data.entities.MailboxProfile;
import ru.pelraro.ui.fragments.settings.AccountSubscriptPreference;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;

@LogConfig(logLevel = Level.V, logTag = "From41To43")
public class From41To43 extends MigrationWithContext implements Migration {
    private static final Log log = Log.getLog(From41To43.class);

    public From41To43(Context context) {
        super(context);
    }

    @Override
    public void migrate(SQLiteDatabase db) throws SQLException {
        log.v("start");
        // The default is built from two string resources. A stored value equal to it, or no stored
        // value at all, counts as "not customised", so nothing is copied.
        final String DEFAULT_SUBSCRIPT = getContext().getString(R.string.default_subscript, getContext().getString(R.string.default_subscript_app_name));
        String subscript = PreferenceManager.getDefaultSharedPreferences(getContext()).getString("subscript", DEFAULT_SUBSCRIPT);
        if (!subscript.equals(DEFAULT_SUBSCRIPT))
            saveSubscriptForProfiles(subscript, getContext());
        trimMessagesForAccounts(getAccountIds(db), db);
        deleteOrphanedContent(db);
        db.execSQL("ALTER TABLE 'mail_message' ADD COLUMN snippet VARCHAR;");
        recreateMessageContentTable(db);
        log.v("end");
    }

    /**
     * Copies every listed column into a new table whose primary key is id, drops the old table and
     * renames the copy. If two old rows share an id, the INSERT fails on the primary key.
     */
    private void recreateMessageContentTable(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS `mail_message_content_new` (`to_list` VARCHAR , `copy` VARCHAR , `to` VARCHAR , `from` VARCHAR , `from_full` VARCHAR , `subject_re` VARCHAR , `subject_fwd` VARCHAR , `subject` VARCHAR , `let_body_html` VARCHAR , `let_body_plain` VARCHAR , `_id` VARCHAR , `reply_to` VARCHAR , `next_id` VARCHAR , `prev_id` VARCHAR , `quote_string` VARCHAR , `resent_comment` VARCHAR , `resent_date` VARCHAR , `resent_from` VARCHAR , `resent_to` VARCHAR , `reply_all_cc` VARCHAR , `reply_all_to` VARCHAR , `date_full` BIGINT , `is_replied` SMALLINT , `is_forwarded` SMALLINT , `is_flagged` SMALLINT , `is_unreaded` SMALLINT , `id` INTEGER , `hasHtml` INTEGER , PRIMARY KEY (`id`) );");
        // The `to` and `from` columns are quoted with backticks as identifiers, since they are SQL
        // keywords, so every copied row keeps its old values in those columns.
        db.execSQL("INSERT INTO mail_message_content_new (to_list, copy, `to`, `from`, from_full, subject_re, subject_fwd, subject, let_body_html, let_body_plain, _id, reply_to, next_id, prev_id, quote_string, resent_comment, resent_date, resent_from, resent_to, reply_all_cc, reply_all_to, date_full, is_replied, is_forwarded, is_flagged, is_unreaded, id, hasHtml) SELECT to_list, copy, `to`, `from`, from_full, subject_re, subject_fwd, subject, let_body_html, let_body_plain, _id, reply_to, next_id, prev_id, quote_string, resent_comment, resent_date, resent_from, resent_to, reply_all_cc, reply_all_to, date_full, is_replied, is_forwarded, is_flagged, is_unreaded, id, hasHtml FROM mail_message_content;");
        db.execSQL("DROP TABLE mail_message_content;");
        db.execSQL("ALTER TABLE mail_message_content_new RENAME TO mail_message_content;");
    }

    /**
     * Returns the _id of every account as text, in _id order. An empty accounts table yields an
     * empty list, because moveToFirst returns false. The cursor is closed in finally, even when
     * the query or a read throws.
     */
    private List<String> getAccountIds(SQLiteDatabase db) {
        List<String> ids = new ArrayList<String>();

        Cursor cursor = null;
        try {
            cursor = db.query("accounts", null, null, null, null, null, "_id");
            if (cursor.moveToFirst()) {
                do {
                    ids.add(cursor.getString(cursor.getColumnIndex("_id")));
                } while (cursor.moveToNext());
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return ids;
    }

    private List<Long> getFolderIds(String accountId, SQLiteDatabase db) {
        List<Long> ids = new ArrayList<Long>();

        Cursor cursor = null;
        try {
            // The account id is bound as a selection argument, so only folders with that account
            // value are returned, ordered by _id.
            cursor = db.query("folder", new String[]{"_id"}, "account = ?", new String[]{accountId}, null, null, "_id");
            if (cursor.moveToFirst()) {
                do {
                    ids.add(cursor.getLong(cursor.getColumnIndex("_id")));
                } while (cursor.moveToNext());
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return ids;
    }

    /**
     * Collects the id of every mail_message row as text. deleteOrphanedContent uses these values
     * as its keep-list, so they must be read after trimming has finished.
     */
    private List<String> getMessageIds(SQLiteDatabase db) {
        List<String> ids = new ArrayList<String>();

        Cursor cursor = null;
        try {
            cursor = db.query("mail_message", null, null, null, null, null, "id");
            if (cursor.moveToFirst()) {
                do {
                    ids.add(cursor.getString(cursor.getColumnIndex("id")));
                } while (cursor.moveToNext());
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return ids;
    }


    /**
     * Writes the same signature under a per-login key for every mailbox profile the data manager
     * returns. Each profile gets its own edit and an asynchronous apply.
     */
    private void saveSubscriptForProfiles(String subscript, Context context) {
        for (MailboxProfile mailboxProfile : ((MailApplication) context
                .getApplicationContext()).getDataManager().getMailboxProfiles()) {
            PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext()).edit()
                    .putString(AccountSubscriptPreference.getSubscriptKey(mailboxProfile.getLogin()), subscript)
                    .apply();
        }
    }

    // Keeps only the newest 60 messages of the folder
    private void trimFolderMessages(String accountId, long folderId, SQLiteDatabase db) {
        // The subquery selects the 60 largest _id values in the same account and folder, and every
        // other row there is deleted. For example, a folder holding _id 1 to 75 loses rows 1 to
        // 15. A folder with 60 or fewer rows is left unchanged.
        db.execSQL("DELETE FROM mail_message WHERE account = ?" +
                " AND mFolder = ?" +
                " AND _id NOT IN ( SELECT _id FROM mail_message WHERE account = ? AND mFolder = ?" +
                " ORDER BY _id DESC LIMIT 60 );",
                new Object[]{accountId, folderId, accountId, folderId});
    }

    private void deleteOrphanedContent(SQLiteDatabase db) {
        StringBuilder idsList = new StringBuilder();
        List<String> messageIds = getMessageIds(db);
        // With no messages at all the list would be empty and the NOT IN clause would be invalid,
        // so both deletes are skipped and all content and attachment rows stay.
        if (messageIds.size() > 0) {
            idsList.append(messageIds.get(0));
            for (int i = 1; i < messageIds.size(); i++) {
                idsList.append(",");
                idsList.append(messageIds.get(i));
            }

            // The ids are joined with commas and placed unquoted in the SQL text, so [3, 7, 9]
            // becomes "NOT IN ( 3,7,9)". Content rows with any other id are deleted.
            db.execSQL("DELETE FROM mail_message_content WHERE id NOT IN ( " + idsList.toString() + ");");
            // Attachment rows are matched through mMessageContent_id against the same message id
            // list, so they go away together with the content rows removed above.
            db.execSQL("DELETE FROM mais_attachments WHERE mMessageContent_id NOT IN ( " + idsList.toString() + ");");
        }
    }

    /**
     * Trims folder by folder, for each account and each of that account's folders, running one
     * DELETE per folder.
     */
    private void trimMessagesForAccounts(List<String> accountIds, SQLiteDatabase db) {
        for (String accountId : accountIds) {
            List<Long> folderIds = getFolderIds(accountId, db);
            for (Long folderId : folderIds) {
                trimFolderMessages(accountId, folderId, db);
            }
        }
    }
}
