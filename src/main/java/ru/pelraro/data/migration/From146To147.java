/*
 * Adds a path_to_prefetch column to four attachment tables and fills it, for every existing row,
 * with a relative file path built from the owning message and a per-attachment hash. migrate walks
 * the AttachMigration constants in declaration order; each constant supplies its table and column
 * names plus its own query and hash rule, while the shared alterTable and update methods do the
 * work. For each row, update looks up the row's mail_message_content record, builds accounts/<MD5
 * of account>/attachments/<MD5 of sender>/<content _id>/<hash><extension>, and writes it back to
 * the attachment row. A message content missing for any attachment throws and stops the migration.
 */
package ru.pelraro.data.migration;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import java.io.File;
import java.sql.SQLException;

import org.sqlite.database.sqlite.SQLiteDatabase;

import ru.pelraro.utils.FileUtils;
import ru.pelraro.utils.MD5;

/**
 * Takes a Context only to pass to its MigrationWithContext parent; migrate itself does not read
 * it.
 */
public class From146To147 extends MigrationWithContext implements Migration {

    public From146To147(Context context) {
        super(context);
    }

    @Override
    public void migrate(SQLiteDatabase db) throws SQLException {
        // values() returns the constants in declaration order, so ATTACH is altered first and
        // ATTACH_CLOUD_STOCK last; a failure in one leaves the later tables unaltered.
        AttachMigration[] migrations = AttachMigration.values();
        for (AttachMigration migration : migrations) {
            migration.alterTable(db);
        }
    }

    /**
     * Each constant names its id column, table, attachment-name column and message-content foreign
     * key column, and overrides how rows are read and hashed; getHashcode may read only columns
     * its queryForAll selects, so the two must change together.
     */
    enum AttachMigration {
        ATTACH("id", "mails_attachments", "name", "mMessageContent_id") {
            @Override
            int getHashcode(Cursor cursor) {
                String downloadLink = cursor.getString(cursor.getColumnIndex("download_link"));
                // Regular attachments hash the download link when present, otherwise account and
                // _id concatenated; for example a link of "abc" gives 97*31*31 + 98*31 + 99 =
                // 96354.
                if (downloadLink != null) {
                    return downloadLink.hashCode();
                }
                // If either part is null, string concatenation puts the text "null" in its place,
                // so a hash is still produced.
                return (cursor.getString(cursor.getColumnIndex("account"))
                        + cursor.getString(cursor.getColumnIndex("_id"))).hashCode();
            }

            @Override
            Cursor queryForAll(SQLiteDatabase db) {
                // Selects download_link, account and _id beyond the shared columns because
                // getHashcode reads them.
                return db.query(mTableName,
                        new String[]{
                                mIdColumn,
                                mAttachNameColumnName,
                                mMsgContentIdColumnName,
                                "download_link",
                                "account",
                                "_id"
                        }, null, null, null, null, null);
            }
        },
        ATTACH_LINK("_id", "mais_attachlinks", "name", "messageContent_id") {
            @Override
            int getHashcode(Cursor cursor) {
                String downloadLink = cursor.getString(cursor.getColumnIndex("download_link"));
                // Rows without a link all hash to 0, so two of them under the same message content
                // end up with the same file name when their extensions match.
                return downloadLink != null ? downloadLink.hashCode() : 0;
            }

            @Override
            Cursor queryForAll(SQLiteDatabase db) {
                return db.query(mTableName,
                        new String[]{
                                mIdColumn,
                                mAttachNameColumnName,
                                mMsgContentIdColumnName,
                                "download_link"
                        }, null, null, null, null, null);
            }
        },
        ATTACH_CLOUD("_id", "mails_cloud_attachments", "file_name", "messageContent") {
            @Override
            int getHashcode(Cursor cursor) {
                String downloadLink = cursor.getString(cursor.getColumnIndex("download_link"));
                // As in ATTACH_LINK, a missing link gives hash 0.
                return downloadLink != null ? downloadLink.hashCode() : 0;
            }

            @Override
            Cursor queryForAll(SQLiteDatabase db) {
                return db.query(mTableName,
                        new String[]{
                                mIdColumn,
                                mAttachNameColumnName,
                                mMsgContentIdColumnName,
                                "download_link"
                        }, null, null, null, null, null);
            }
        },
        ATTACH_CLOUD_STOCK("_id", "mails_cloud_stock_attachments", "file_name", "messageContent") {
            @Override
            int getHashcode(Cursor cursor) {
                // Cloud stock rows are hashed by file_id rather than a download link, with 0 when
                // it is null.
                String fileId = cursor.getString(cursor.getColumnIndex("file_id"));
                return fileId != null ? fileId.hashCode() : 0;
            }

            @Override
            Cursor queryForAll(SQLiteDatabase db) {
                return db.query(mTableName,
                        new String[]{
                                mIdColumn,
                                mAttachNameColumnName,
                                mMsgContentIdColumnName,
                                "file_id"
                        }, null, null, null, null, null);
            }
        };

        /**
         * Table and column names read by the constant bodies' queries and by alterTable and update
         * when building SQL.
         */
        protected final String mIdColumn;
        protected final String mTableName;
        protected final String mAttachNameColumnName;
        protected final String mMsgContentIdColumnName;

        AttachMigration(String idColumn, String tableName,
                        String attachNameColumnName, String msgContentIdColumnName) {
            mIdColumn = idColumn;
            mTableName = tableName;
            mAttachNameColumnName = attachNameColumnName;
            mMsgContentIdColumnName = msgContentIdColumnName;
        }

        // The prefetch file is named after the attach hash, keeping the original file's extension
        private static File buildPrefetchFile(String prefetchSubPath, String fileName, String hashCode) {
            // update passes a concatenated string, which is never null, so the null branch is not
            // reached from there.
            if (prefetchSubPath != null) {
                String fileExtension = FileUtils.getFileExtension(fileName);
                // The name is the hash digits, with a leading minus for a negative hash, followed
                // directly by whatever FileUtils.getFileExtension returns; hash 96354 gives 96354
                // plus that extension.
                return new File(prefetchSubPath, String.format("%s%s", String.valueOf(hashCode), fileExtension));
            }
            return null;
        }

        public void alterTable(SQLiteDatabase db) {
            // Runs before the query so the column exists when update writes to it; SQLite's ADD
            // COLUMN has no IF NOT EXISTS form, so running this on an already altered table
            // throws.
            db.execSQL("ALTER TABLE `" + mTableName + "` ADD COLUMN `path_to_prefetch` VARCHAR default NULL;");
            Cursor allAttachCursor = null;
            try {
                // The cursor is read to its end while update writes to the same table one row at a
                // time.
                allAttachCursor = queryForAll(db);
                // An empty table skips the loop, leaving only the added column with its NULL
                // default.
                while (allAttachCursor.moveToNext()) {
                    int hash = getHashcode(allAttachCursor);
                    // The foreign key is read as an int and boxed on the call to update, where it
                    // becomes the query argument string.
                    int messageContentId = allAttachCursor.getInt(allAttachCursor.getColumnIndex(mMsgContentIdColumnName));
                    int attachId = allAttachCursor.getInt(allAttachCursor.getColumnIndex(mIdColumn));
                    String attachName = allAttachCursor.getString(allAttachCursor.getColumnIndex(mAttachNameColumnName));
                    update(db, attachId, attachName, messageContentId, hash);
                }
            } finally {
                // Reached even when update throws, so the cursor is closed before the exception
                // leaves alterTable.
                if (allAttachCursor != null) {
                    allAttachCursor.close();
                }
            }
        }

        public void update(SQLiteDatabase db, Integer attachId,
                           String attachName, Integer messageContentId, int hashCode) {
            Cursor cursor = null;
            try {
                String[] msgContentCols = new String[]{
                        "`from`",
                        "account",
                        "_id",
                };
                String selectionStatement = "id = ?";
                // Looks the content up by its id column with a limit of 1, so the count can only
                // be 0 or 1.
                cursor = db.query("mail_message_content", msgContentCols, selectionStatement,
                        new String[]{messageContentId.toString()}, null, null, null, "1");
                cursor.moveToFirst();
                // The check runs after moveToFirst; a count of 0 throws IllegalStateException,
                // which propagates out of alterTable and migrate.
                if (cursor.getCount() != 1) { // should be always 1
                    throw new IllegalStateException("No msg content for an attachment");
                }
                String accountName = cursor.getString(
                        cursor.getColumnIndex("account"));
                String messageFrom = cursor.getString(
                        cursor.getColumnIndex("from"));
                // The record's _id, distinct from the id column matched above, becomes the last
                // folder of the path.
                String messageContentId2 = cursor.getString(
                        cursor.getColumnIndex("_id"));

                String separator = File.separator;
                // On a system whose separator is '/', this gives accounts/<MD5.hash of
                // account>/attachments/<MD5.hash of sender>/<_id>/ as the parent folder.
                String prefetchSubPath = "accounts" + separator + MD5.hash(accountName) + separator + "attachments"
                        + separator + MD5.hash(messageFrom) + separator + messageContentId2 + separator;
                // Despite the variable name the value is relative, since the sub path starts with
                // accounts rather than a root.
                String absolutePath = buildPrefetchFile(prefetchSubPath, attachName, String.valueOf(hashCode)).getPath();

                final ContentValues newPrefetchPathHolder = new ContentValues();
                newPrefetchPathHolder.put("path_to_prefetch", absolutePath);
                // Matches the attachment row by its own id column, which is id for ATTACH and _id
                // for the other three.
                final String uptCondition = "`" + mIdColumn + "` = ?";
                db.update(mTableName,
                        newPrefetchPathHolder,
                        uptCondition, new String[]{String.valueOf(attachId)});
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }

        abstract int getHashcode(Cursor cursor);

        abstract Cursor queryForAll(SQLiteDatabase db);
    }
}
