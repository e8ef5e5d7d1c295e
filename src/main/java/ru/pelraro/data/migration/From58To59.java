/*
 * Adds a last_message_id column to folder and sets the archive preference to false. For every
 * mailbox profile, it fills the new column with the largest message _id found in each of that
 * account's folders. UpdateLastMessageID holds the database and, per account, lists folder ids
 * with getFolderIds, finds each folder's maximum with findLastMessageId and writes it with
 * updateLastMessageId. The column must exist before any update runs, so migrate adds it first.
 */
package ru.pelraro.data.migration;

import android.content.Context;
import android.database.Cursor;
import android.preference.PreferenceManager;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.sqlite.database.sqlite.SQLiteDatabase;

import ru.pelraro.MailApplication;
import ru.pelraro.data.entities.MailboxProfile;
import ru.pelraro.logic.content.DataManager;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;

@LogConfig(logTag = "From58To59", logLevel = Level.D)
public class From58To59 extends MigrationWithContext implements Migration {
    private static final Log log = Log.getLog(From58To59.class);

    protected From58To59(Context context) {
        super(context);
    }

    private static class UpdateLastMessageID {

        /**
         * The database passed to migrate; every query of this helper runs on it.
         */
        private final SQLiteDatabase database;

        /**
         * Returns the _id of each folder whose account column equals the given name, in cursor
         * order. An account with no folders gives an empty list and no updates.
         */
        private ArrayList<Long> getFolderIds(String accountName) {
            ArrayList<Long> folderIds = new ArrayList<Long>();
            final String where = "account=?";
            final String[] whereArgs = new String[]{accountName};
            Cursor cursor = null;
            try {
                cursor = database.query("folder",
                        new String[]{"_id"},
                        where, whereArgs,
                        null,
                        null,
                        null);
                if (cursor.moveToFirst()) {
                    do {
                        folderIds.add(cursor.getLong(cursor.getColumnIndex("_id")));
                    } while (cursor.moveToNext());
                }
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }

            return folderIds;
        }

        /**
         * Returns the largest message id in the given folder. The account parameter is
         * unused.
         */
        private String findLastMessageId(Long folderMailId, String account) {
            String maxMessageId = null;
            Cursor cursor = null;
            try {
                cursor = database.query("mail_message",
                        new String[]{"MAX(_id)"},
                        "mFolder = ?",
                        new String[]{String.valueOf(folderMailId)},
                        null
                        , null
                        , null
                );
                // MAX over no rows still yields one row holding NULL, so an empty folder returns
                // null here.
                if (cursor.moveToFirst()) {
                    maxMessageId = cursor.getString(0);
                }
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
            log.d("max id=" + maxMessageId + "  folder=" + folderMailId);
            return maxMessageId;
        }

        private void updateLastMessageId(Long folderMailId, String account, String lastMessageId) {
            // A null maximum skips the update, so last_message_id stays NULL for empty folders.
            if (lastMessageId != null) {
                // Matches the folder row by its id and account.
                database.execSQL("UPDATE 'folder' SET 'last_message_id' = ? WHERE _id = ? AND account = ? ;",
                        new Object[]{lastMessageId, folderMailId, account});
                log.d("update max id=" + lastMessageId + "  folder=" + folderMailId);
            }
        }

        private UpdateLastMessageID(SQLiteDatabase database) {
            this.database = database;
        }

        /**
         * Handles one account, looking up and updating each folder on its own.
         */
        public void updateAccount(String account) {
            ArrayList<Long> folderIds = getFolderIds(account);
            for (Long folderId : folderIds) {
                String lastId = findLastMessageId(folderId, account);
                updateLastMessageId(folderId, account, lastId);
            }
        }
    }


    @Override
    public void migrate(SQLiteDatabase database) throws SQLException {
        // The finally block only logs, so any failure still propagates to the caller after "finish
        // migration" is written.
        try {
            log.d("start migration");
            PreferenceManager.getDefaultSharedPreferences(getContext()).edit().putBoolean("archive", false).apply();
            database.execSQL("ALTER TABLE 'folder' add column 'last_message_id' VARCHAR;");
            log.d("column added");

            // The application context must be a MailApplication. The profiles come from its data
            // manager, not from the database passed in.
            DataManager dataManager = ((MailApplication) getContext().getApplicationContext()).getDataManager();
            List<MailboxProfile> profiles = dataManager.getMailboxProfiles();

            final UpdateLastMessageID update = new UpdateLastMessageID(database);
            for (MailboxProfile profile : profiles) {
                // The profile login is the value matched against folder.account.
                update.updateAccount(profile.getLogin());
            }
            log.d("update lastid ok");
        } finally {
            log.d("finish migration");
        }

    }
}
