/*
 * Renames cached attachment files for three attachment tables so that the name part of each file
 * goes through FileUtils.normalizeFileName; the database rows themselves are not changed. Each
 * bridge subclass pairs an AttachMigrationContext with a hash of the row that is specific to its
 * table. The context names the table, its name column and its message-id column.
 * migrateAttachTable walks every row, and renameAttachFile looks up the owning message's _id,
 * account and sender in mail_message_content. renameFile then finds the cache directory from those
 * values and renames the file.
 */
package ru.pelraro.data.migration;

import android.content.Context;
import android.database.Cursor;
import android.util.Pair;

import java.io.File;
import java.sql.SQLException;

import org.sqlite.database.sqlite.SQLiteDatabase;

import ru.pelraro.logic.content.ExternalStorageUnavailableException;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;
import ru.pelraro.utils.FileUtils;

@LogConfig(logLevel = Level.D, logTag = "From78To79")
public class From78To79 extends MigrationWithContext implements Migration {

    private static final Log log = Log.getLog(From78To79.class);

    /**
     * Runs the three table passes in order: mail attachments, then attachment links, then cloud
     * attachments. A missing external storage is handled row by row, but any other runtime
     * exception from one pass stops the passes after it.
     */
    @Override
    public void migrate(SQLiteDatabase database) throws SQLException {
        migrateMailAttachments(database);
        migrateAttachLinks(database);
        migrateCloudAttachments(database);
    }

    private void migrateAttachLinks(SQLiteDatabase database) {
        AttachMigrationContext context = buildAttachLinkContext();
        AttachLinkMigration attachLinkMigration = new AttachLinkMigration(context);
        migrateAttachTable(attachLinkMigration, database);
    }

    /**
     * These column names are what getName and getId read from every row of the table; if a name is
     * absent from the table, getColumnIndex returns -1 for it.
     */
    private AttachMigrationContext buildAttachLinkContext() {
        return new AttachMigrationContext.Builder()
                .setTableName("mais_attachlinks")
                .setNameColumn("name")
                .setIdColumn("messageContent_id")
                .build();
    }

    private void migrateCloudAttachments(SQLiteDatabase database) {
        AttachMigrationContext context = buildCloudAttachContext();
        CloudAttachMigration cloudAttachMigration = new CloudAttachMigration(context);
        migrateAttachTable(cloudAttachMigration, database);
    }

    private AttachMigrationContext buildCloudAttachContext() {
        return new AttachMigrationContext.Builder()
                .setTableName("mails_cloud_attachments")
                .setNameColumn("file_name")
                .setIdColumn("messageContent")
                .build();
    }

    private void migrateMailAttachments(SQLiteDatabase database) {
        AttachMigrationContext context = buildMailAttachContext();
        MailAttachMigration mailAttachMigration = new MailAttachMigration(context);
        migrateAttachTable(mailAttachMigration, database);
    }

    private AttachMigrationContext buildMailAttachContext() {
        return new AttachMigrationContext.Builder()
                .setTableName("mais_attachments")
                .setNameColumn("name")
                .setIdColumn("mMessageContent_id")
                .build();
    }

    /**
     * SELECT * is used because the hash methods read more columns than the name and id ones. The
     * table name is joined into the SQL text, so it must come from the fixed contexts. On an empty
     * table, moveToFirst returns false and nothing is renamed. The cursor is closed in finally
     * even when a row throws.
     */
    private void migrateAttachTable(AttachMigrationBridgeBase bridge, SQLiteDatabase database) {
        Cursor cursor = null;
        try {
            cursor = database.rawQuery("SELECT * FROM " + bridge.getTableName() + " ; ", null);
            if (cursor.moveToFirst()) {
                do {
                    renameAttachFile(bridge, database, cursor);
                } while (cursor.moveToNext());
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Gathers the hash, the raw attachment name and the message id from the current row, then gets
     * the message's _id, account and sender, and passes them to renameFile. If no message row
     * matches, all three are null and are passed on as they are. A missing external storage is
     * logged and swallowed, so the walk goes on to the next row.
     */
    private void renameAttachFile(AttachMigrationBridgeBase bridge, SQLiteDatabase database, Cursor cursor) {
        int hashAttachment = bridge.getAttachmentHash(cursor);
        String name = bridge.getName(cursor);
        long messageId = bridge.getId(cursor);
        // first holds the message _id as text, second.first holds the account and second.second
        // holds the sender.
        Pair<String, Pair<String, String>> queryInfoResult = bridge.queryMessageInfo(database, messageId);
        try {
            renameFile(hashAttachment, name, queryInfoResult.first, queryInfoResult.second.first,
                    queryInfoResult.second.second);
        } catch (ExternalStorageUnavailableException ignored) {
            log.d("error file update");
        }
    }

    // Stored attachment files are named by the attachment hash followed by the attachment name
    private void renameFile(int hashAttachment, String attachName, String messageId, String account, String from)
            throws ExternalStorageUnavailableException {
        Context context = getContext();
        // When getAttachmentCacheDir returns null, the row is skipped and nothing is renamed.
        File subDirectory = AttachPrefetchMigrationUtils.getAttachmentCacheDir(context, account, from, messageId);
        if (subDirectory != null) {
            // For example, hash -7 with name "a.txt" gives subDirectory/-7a.txt, because the int
            // is printed in decimal with its sign. Only a file that exists under that raw name is
            // renamed.
            File file = new File(subDirectory, hashAttachment + attachName);
            if (file.exists()) {
                File renamedFile = new File(subDirectory, hashAttachment + FileUtils.normalizeFileName(attachName));
                // renameTo reports failure by returning false rather than throwing. The result is
                // only logged, so after a failed rename the file keeps its old name and the
                // migration goes on.
                boolean result = file.renameTo(renamedFile);
                log.d("result renaming : " + result);
            }
        }
    }

    /**
     * The Context is handed to MigrationWithContext, and renameFile reads it back through
     * getContext.
     */
    protected From78To79(Context bContext) {
        super(bContext);
    }

    /**
     * Adapts one attachment table to the shared rename walk. The context supplies the table and
     * its columns, and getAttachmentHash must give the same hash that appears in the stored file
     * name; otherwise renameFile never finds the file.
     */
    static abstract class AttachMigrationBridgeBase {
        private final AttachMigrationContext context;

        String getName(Cursor cursor) {
            return getStringColumn(cursor, context.getNameColumn());
        }

        long getId(Cursor cursor) {
            return getLongColumn(cursor, context.getIdColumn());
        }

        abstract int getAttachmentHash(Cursor cursor);

        String getTableName() {
            return context.getTableName();
        }

        AttachMigrationBridgeBase(AttachMigrationContext context) {
            this.context = context;
        }

        /**
         * Finds the message by its id column and returns (_id, (account, from)) as strings, with
         * every part null when no row matches. Only the first matching row is read. from is
         * backtick-quoted because it is an SQL keyword, but the result column is still labelled
         * from, which is the name getStringColumn looks up.
         */
        Pair<String, Pair<String, String>> queryMessageInfo(SQLiteDatabase database, long messageId) {
            String account = null;
            String from = null;
            String id = null;
            Cursor cursor = null;
            try {
                cursor = database.query("mail_message_content", new String[]{"_id", "account", "`from`"}, "id = ?", new String[]{String.valueOf(messageId)}, null, null, null);
                if (cursor.moveToFirst()) {
                    account = getStringColumn(cursor, "account");
                    from = getStringColumn(cursor, "from");
                    id = getStringColumn(cursor, "_id");
                }
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
            return new Pair<>(id, new Pair<>(account, from));
        }

        protected static long getLongColumn(Cursor cursor, String columnName) {
            return cursor.getLong(cursor.getColumnIndex(columnName));
        }

        protected static String getStringColumn(Cursor cursor, String columnName) {
            return cursor.getString(cursor.getColumnIndex(columnName));
        }
    }

    private static class MailAttachMigration extends AttachMigrationBridgeBase {


        private MailAttachMigration(AttachMigrationContext context) {
            super(context);
        }

        @Override
        int getAttachmentHash(Cursor cursor) {
            return hashAttachment(cursor);
        }

        /**
         * Starts at 0, and for each field it multiplies the running value by 31 and adds that
         * field's hash, wrapping on int overflow; for two fields a and b this gives 31*h(a)+h(b).
         * Changing the columns, their order or how each is read changes the value. Here size is
         * read as text, so "100" adds String.hashCode of "100", not the folded long 100.
         */
        public int hashAttachment(Cursor cursor) {
            int result = 0;
            result = 31 * result + getIntValue(getStringColumn(cursor, "_id"));
            result = 31 * result + getIntValue(getStringColumn(cursor, "account"));
            result = 31 * result + getIntValue(getStringColumn(cursor, "name"));
            result = 31 * result + getIntValue(getStringColumn(cursor, "size"));
            result = 31 * result + getIntValue(getStringColumn(cursor, "url_name"));
            result = 31 * result + getIntValue(getStringColumn(cursor, "content_type"));
            result = 31 * result + getIntValue(getStringColumn(cursor, "host"));
            result = 31 * result + getIntValue(getLongColumn(cursor, "original_body_len"));
            return result;
        }

        /**
         * A null column adds 0; any other value adds its own hashCode, which for a String depends
         * only on its characters.
         */
        private static int getIntValue(Object value) {
            return value != null ? value.hashCode() : 0;
        }

        /**
         * Folds a long into an int by XOR of its high and low 32 bits, the same formula as
         * Long.hashCode. For example, 5 gives 5, and 4294967297 (2^32 + 1) gives 0 because both
         * halves are 1.
         */
        private static int getIntValue(long longValue) {
            return (int) (longValue ^ (longValue >>> 32));
        }
    }

    private static class CloudAttachMigration extends AttachMigrationBridgeBase {
        private CloudAttachMigration(AttachMigrationContext context) {
            super(context);
        }

        @Override
        int getAttachmentHash(Cursor cursor) {
            return hashAttachment(cursor);
        }

        /**
         * The four fields give 31^3*h(file_name) + 31^2*h(content_type) + 31*fold(size) +
         * h(download_link) in wrapping int arithmetic. Unlike the mail table, size is read as a
         * long and folded.
         */
        private int hashAttachment(Cursor cursor) {
            int result = 0;
            result = 31 * result + getIntValue(getStringColumn(cursor, "file_name"));
            result = 31 * result + getIntValue(getStringColumn(cursor, "content_type"));
            result = 31 * result + getIntValue(getLongColumn(cursor, "size"));
            result = 31 * result + getIntValue(getStringColumn(cursor, "download_link"));
            return result;
        }

        private static int getIntValue(Object value) {
            return value != null ? value.hashCode() : 0;
        }

        private static int getIntValue(long longValue) {
            return (int) (longValue ^ (longValue >>> 32));
        }
    }


    private static class AttachLinkMigration extends AttachMigrationBridgeBase {
        private AttachLinkMigration(AttachMigrationContext context) {
            super(context);
        }

        @Override
        int getAttachmentHash(Cursor cursor) {
            return hashAttachment(cursor);
        }

        /**
         * Uses the same formula and field order as the cloud hash, but reads the name from the
         * name column instead of file_name.
         */
        private int hashAttachment(Cursor cursor) {
            int result = 0;
            result = 31 * result + getIntValue(getStringColumn(cursor, "name"));
            result = 31 * result + getIntValue(getStringColumn(cursor, "content_type"));
            result = 31 * result + getIntValue(getLongColumn(cursor, "size"));
            result = 31 * result + getIntValue(getStringColumn(cursor, "download_link"));
            return result;
        }

        private static int getIntValue(Object value) {
            return value != null ? value.hashCode() : 0;
        }

        private static int getIntValue(long longValue) {
            return (int) (longValue ^ (longValue >>> 32));
        }
    }


    /**
     * Holds the table and column names for one bridge; the fields never change after build.
     */
    static class AttachMigrationContext {

        private final String tableName;

        private final String nameColumn;

        private final String idColumn;

        private AttachMigrationContext(String tableName, String nameColumn, String idColumn) {
            this.tableName = tableName;
            this.nameColumn = nameColumn;
            this.idColumn = idColumn;
        }

        public String getNameColumn() {
            return nameColumn;
        }

        public String getTableName() {
            return tableName;
        }

        public String getIdColumn() {
            return idColumn;
        }

        /**
         * Any field that is not set stays null, and build does not check for that. Each setter
         * returns the builder so the calls can be chained.
         */
        static class Builder {
            private String tableName;
            private String nameColumn;
            private String idColumn;

            AttachMigrationContext build() {
                return new AttachMigrationContext(tableName, nameColumn, idColumn);
            }

            Builder setTableName(String tableName) {
                this.tableName = tableName;
                return this;
            }

            Builder setNameColumn(String nameColumn) {
                this.nameColumn = nameColumn;
                return this;
            }

            Builder setIdColumn(String idColumn) {
                this.idColumn = idColumn;
                return this;
            }
        }
    }
}
