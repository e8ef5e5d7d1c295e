/*
 * Upgrades attachment storage. It adds a can_unsubscribe flag to message content and a
 * download_link column to attachments, fills each link from the row's host, name and _id, and
 * renames each cached attachment file from a hash of its old row shape to a hash of its new one.
 * Sizes then move into original_body_len, and the attachments table is rebuilt with a fixed column
 * list that leaves out host, size and url_name. The order in migrate matters: links must be filled
 * before hashing, and files must be renamed while the old columns still exist.
 */
package ru.pelraro.data.migration;

import android.content.Context;
import android.database.Cursor;
import android.util.Pair;

import java.io.File;
import java.sql.SQLException;

import org.sqlite.database.sqlite.SQLiteDatabase;

import ru.pelraro.logic.content.ExternalStorageUnavailableException;
import ru.pelraro.util.log.Log;
import ru.pelraro.utils.FileUtils;

/**
 * Holds no state of its own beyond the inherited context; every step works directly on the
 * database passed to migrate.
 */
public class From101To102 extends MigrationWithContext implements Migration {

    private static final Log log = Log.getLog(From95To96.class);

    /**
     * Describes the attachments table to the bridge: processAttachments scans the table returned
     * by getTableName, and name and mMessageContent_id are handed over as the name and id columns.
     */
    private From78To79.AttachMigrationContext createAttachContext() {
        return new From78To79.AttachMigrationContext.Builder()
                .setTableName("mails_attachments")
                .setNameColumn("name")
                .setIdColumn("mMessageContent_id")
                .build();
    }

    /**
     * Removes columns by copying. The table is recreated under a temporary name with the wanted
     * schema, filled from the old table, then swapped in by a drop and a rename.
     */
    private void rebuildAttachmentsTable(SQLiteDatabase db) {
        log.v("column deleting started");
        String tableName = "mails_attachments";
        String temp = tableName + "_andmail_4004";
        // The new schema has UNIQUE(account, _id), so the copy below requires account/_id pairs to
        // be unique in the old table. IF NOT EXISTS means an existing table under the temp name is
        // reused as is.
        db.execSQL("CREATE TABLE IF NOT EXISTS `" + temp + "` (`id` INTEGER PRIMARY KEY AUTOINCREMENT , `account` VARCHAR , `original_body_len` BIGINT , `content_type` VARCHAR , `name` VARCHAR , `download_link` VARCHAR , `mMessageContent_id` INTEGER , `_id` VARCHAR , `show_thumbnail` SMALLINT , `cid` VARCHAR , `disposition` VARCHAR , `times_downloaded` INTEGER , `times_requested` INTEGER , UNIQUE (`account`,`_id`) ) ");
        String columnsBody = getAttachColumns();
        // Both sides use the same column list, so values land by name. Any old column left out of
        // getAttachColumns is lost when the old table is dropped.
        String sql = "INSERT INTO " + temp + " (" + columnsBody + ") SELECT " + columnsBody + " FROM " + tableName + ";";
        log.v("coping data from current table " + tableName + " to temp table " + temp + " with sql statement: " + sql);
        db.execSQL(sql);
        log.v("table deleting" + tableName);
        db.execSQL("DROP TABLE " + tableName + ";");
        log.v("rename " + temp + " to " + tableName);
        db.execSQL("ALTER TABLE " + temp + " RENAME TO " + tableName + ";");
        log.v("column deleted finished");
    }

    /**
     * Example: ("a", "b") builds "WHERE `a` IS NOT NULL and trim(`a`)!='' and `b` IS NOT NULL and
     * trim(`b`)!='' and", and the delete then cuts the trailing three-character "and".
     */
    private String buildNotNullWhere(String... params) {
        StringBuilder sb = new StringBuilder();
        sb.append("WHERE");
        for (String param : params) {
            sb.append(" `").append(param).append("` IS NOT NULL and trim(`").append(param).append("`)!=''").append(" and");
        }
        // Removes only the letters of the last " and", so the returned clause ends with a space.
        sb.delete(sb.length() - 3, sb.length());
        return sb.toString();
    }

    /**
     * Rows where host, name or _id is null or only whitespace keep download_link NULL. That NULL
     * then contributes 0 to hashLinkRow.
     */
    private void migrateDownloadLinks(SQLiteDatabase db) {
        log.v("attach link migration started");
        db.execSQL("UPDATE `mails_attachments` SET download_link = " +
                "'https://' || " +
                "`host` || '/cgi-bin/readmsg/' || `name` || '?' || 'id=' || `_id` || '&mode=attachment&notype=1' " +
                buildNotNullWhere(
                        "host",
                        "name",
                        "_id"
                )
        );
        log.v("attach link migration finished");
    }

    private void migrateAttachSizes(SQLiteDatabase db) {
        log.v("attach size migration started");
        String column = "size";
        String origColumn = "original_body_len";
        String table = "mails_attachments";
        // Only rows with original_body_len 0 change. For example, size "12" becomes 12 * 1024 =
        // 12288, and rows that already have a length keep it.
        db.execSQL("UPDATE '" + table + "' SET " + origColumn + " = (CAST(" + column + " AS INTEGER) * 1024) WHERE " + origColumn + " = 0");
        log.v("attach size migration finished");
    }

    private void processAttachments(AttachMigrationBridgeBase base, SQLiteDatabase db) {
        Cursor c = null;
        try {
            // new_body_len applies the same rule as migrateAttachSizes, which runs later. For
            // example, original_body_len 0 with size "3" gives 3072, so hashLinkRow sees the
            // length the row will finally hold.
            c = db.rawQuery("SELECT *, CASE WHEN original_body_len = 0 THEN (CAST(size AS INTEGER) * 1024) ELSE original_body_len END AS new_body_len FROM " + base.getTableName() + " ; ", null);
            // An empty table skips the loop. The cursor is closed in finally even if a row throws.
            if (c.moveToFirst()) {
                do {
                    processAttachRow(base, db, c);
                } while (c.moveToNext());
            }
        } finally {
            if (c != null) {
                c.close();
            }
        }
    }

    private void processAttachRow(AttachMigrationBridgeBase base, SQLiteDatabase db, Cursor cur) {
        String name = base.getName(cur);
        // The pair carries account first, then folder and mail id, in the order renameAttachFile
        // takes them.
        Pair<String, Pair<String, String>> infoPair = base.queryMessageInfo(db, base.getId(cur));
        String extension = FileUtils.getFileExtension(name);
        try {
             renameAttachFile(base.getAttachmentHash(cur),
                 base.getLinkRowHash(cur),
                 extension,
                 infoPair.first,
                 infoPair.second.first,
                 infoPair.second.second
            );
        } catch (ExternalStorageUnavailableException ex) {
             log.d("error file update");
        }
    }

    // Renames a cached attachment file from its old hash-based name to the new one
    private void renameAttachFile(int hash,
                                         int hashExpected,
                                         String extension,
                                         String account,
                                         String folder,
                                         String mailId) throws ExternalStorageUnavailableException {
        // A null directory or a missing old file leaves nothing to do. A failed renameTo is only
        // logged, so the file keeps its old name and the migration goes on.
        File dir = AttachPrefetchMigrationUtils.getAttachmentCacheDir(getContext(), folder, mailId, account);
        if (dir != null) {
            File file;
            if ((file = new File(dir, hash + extension)).exists()) {
                boolean renamed = file.renameTo(new File(dir, hashExpected + extension));
                log.d("result renaming : " + renamed);
            }
        }
    }

    @Override
    public void migrate(SQLiteDatabase db) throws SQLException {
        log.v("migration From101To102 started");
        // Both columns must exist before the steps below, because download_link is written by
        // migrateDownloadLinks and then read by hashLinkRow.
        db.execSQL("ALTER TABLE 'mail_message_content' ADD COLUMN can_unsubscribe INTEGER DEFAULT 0;");
        db.execSQL("ALTER TABLE 'mails_attachments' ADD COLUMN download_link VARCHAR;");
        migrateDownloadLinks(db);
        processAttachments(new MailAttachMigration(createAttachContext()), db);
        migrateAttachSizes(db);

        // Runs last because hashHostRow and migrateAttachSizes read host and size, which the
        // rebuilt table no longer has.
        rebuildAttachmentsTable(db);
        log.v("migration From101To102 finished successfully");
    }

    /**
     * The context goes to MigrationWithContext, and renameAttachFile reads it back through
     * getContext to find cache directories.
     */
    protected From101To102(Context context) {
        super(context);
    }

    /**
     * Must list the temp table's thirteen columns. A column added to the CREATE in
     * rebuildAttachmentsTable but missing here stays NULL after the copy.
     */
    private String getAttachColumns() {
        return "`id`, `account`, `original_body_len`, `content_type`, `name`, `download_link`, `mMessageContent_id`, `_id`, `show_thumbnail`, `cid`, `disposition`, `times_downloaded`, `times_requested`";
    }

    /**
     * Supplies both hashes for one row: the file name the file carries now, from the host-based
     * hash, and the name it should get, from the link-based hash.
     */
    private static class MailAttachMigration extends AttachMigrationBridgeBase {

        /**
         * Hashes the row in its post-migration shape: _id, account, name, content_type,
         * new_body_len, download_link. Each step is result*31 plus the field hash; null strings
         * add 0, and the long is folded by XORing its high and low halves.
         */
        public int hashLinkRow(Cursor cursor) {
            int result = 0;

            String id = getStringColumn(cursor, "_id");
            result = 31 * result + (id != null ? id.hashCode() : 0);

            String account = getStringColumn(cursor, "account");
            result = 31 * result + (account != null ? account.hashCode() : 0);

            String name = getStringColumn(cursor, "name");
            result = 31 * result + (name != null ? name.hashCode() : 0);

            String contentType = getStringColumn(cursor, "content_type");
            result = 31 * result + (contentType != null ? contentType.hashCode() : 0);

            long originalBodyLen = getLongColumn(cursor, "new_body_len");
            result = 31 * result + (int) (originalBodyLen ^ (originalBodyLen >>> 32));

            String downloadLink = getStringColumn(cursor, "download_link");
            return 31 * result + (downloadLink != null ? downloadLink.hashCode() : 0);
        }


        /**
         * Hashes the pre-migration row over _id, account, name, size, url_name, content_type, host
         * and raw original_body_len, in that order. Changing the fields or their order would
         * produce a name no existing file has, leaving files unrenamed.
         */
        public int hashHostRow(Cursor cursor) {
            int result = 0;

            String id = getStringColumn(cursor, "_id");
            result = 31 * result + (id != null ? id.hashCode() : 0);

            String account = getStringColumn(cursor, "account");
            result = 31 * result + (account != null ? account.hashCode() : 0);

            String name = getStringColumn(cursor, "name");
            result = 31 * result + (name != null ? name.hashCode() : 0);

            String size = getStringColumn(cursor, "size");
            result = 31 * result + (size != null ? size.hashCode() : 0);

            String urlName = getStringColumn(cursor, "url_name");
            result = 31 * result + (urlName != null ? urlName.hashCode() : 0);

            String contentType = getStringColumn(cursor, "content_type");
            result = 31 * result + (contentType != null ? contentType.hashCode() : 0);

            String host = getStringColumn(cursor, "host");
            result = 31 * result + (host != null ? host.hashCode() : 0);

            long originalBodyLen = getLongColumn(cursor, "original_body_len");
            return 31 * result + (int) (originalBodyLen ^ (originalBodyLen >>> 32));
        }

        private MailAttachMigration(From78To79.AttachMigrationContext conext) {
            super(conext);
        }

        @Override
        int getAttachmentHash(Cursor cur) {
            return hashHostRow(cur);
        }

        @Override
        int getLinkRowHash(Cursor cur) {
            return hashLinkRow(cur);
        }
    }

    /**
     * Extends the inherited bridge with the second hash, so processAttachRow can ask for both
     * names through one type.
     */
    private static abstract class AttachMigrationBridgeBase extends From78To79.AttachMigrationBridgeBase {


        AttachMigrationBridgeBase(From78To79.AttachMigrationContext conext) {
            super(conext);
        }

        abstract int getLinkRowHash(Cursor cur);
    }
}
