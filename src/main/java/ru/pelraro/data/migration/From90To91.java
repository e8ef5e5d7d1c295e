/*
 * Finishes moving attachment rows from mais_attachments into mails_attachments, but only when the
 * old table exists and the new one does not. In that case it creates the new table, copies every
 * row and drops the old table. In any other case migrate changes nothing.
 */
package ru.pelraro.data.migration;

import android.database.Cursor;

import java.sql.SQLException;

import org.sqlite.database.sqlite.SQLiteDatabase;

public class From90To91 implements Migration {

    /**
     * Counts entries in sqlite_master whose type is "table" and whose name matches, and returns
     * true for a count above zero. A null name, a null database or a closed database returns false
     * without querying. The finally block closes the cursor even when the query or the read
     * throws.
     */
    private boolean tableExists(SQLiteDatabase db, String tableName){
        if(tableName != null && db != null && db.isOpen()) {
            int count = 0;
            Cursor cursor = null;
            try {
                cursor = db.rawQuery(
                        "SELECT COUNT(*) FROM sqlite_master WHERE type = ? AND name = ?",
                        new String[]{"table", tableName}
                );
                if(cursor != null && cursor.moveToFirst()){
                    count = cursor.getInt(0);
                }
            }finally {
                if(cursor != null){
                    cursor.close();
                }
            }
            return count > 0;
        }
        return false;
    }

    @Override
    public void migrate(SQLiteDatabase db) throws SQLException {
        final String NEW_TABLE_NAME = "mails_attachments";
        final String OLD_TABLE_NAME = "mais_attachments";
        // If both tables exist, neither branch runs and the old table stays alongside the new one.
        if(tableExists(db, OLD_TABLE_NAME) && !tableExists(db, NEW_TABLE_NAME)) {
            db.execSQL("CREATE TABLE IF NOT EXISTS `mails_attachments` (`id` INTEGER PRIMARY KEY AUTOINCREMENT " +
                    ", `account` VARCHAR " +
                    ", `original_body_len` BIGINT " +
                    ", `content_type` VARCHAR " +
                    ", `host` VARCHAR " +
                    ", `name` VARCHAR " +
                    ", `show_name` VARCHAR " +
                    ", `size` VARCHAR " +
                    ", `mMessageContent_id` INTEGER " +
                    ", `_id` VARCHAR " +
                    ", `show_thumbnail` SMALLINT " +
                    ", `times_downloaded` INTEGER " +
                    ", `times_requested` INTEGER " +
                    ", `url_name` VARCHAR " +
                    ", UNIQUE (`account`,`mMessageContent_id`,`_id`) ) ");
            // SELECT * fills the columns by position, so the old table must have the same 14
            // columns in this order. Rows that repeat an (account, mMessageContent_id, _id) triple
            // break the UNIQUE constraint and make the insert throw.
            db.execSQL("INSERT INTO " + NEW_TABLE_NAME + " SELECT * FROM " + OLD_TABLE_NAME);
            db.execSQL("DROP TABLE " + OLD_TABLE_NAME);
        }
    }

}
