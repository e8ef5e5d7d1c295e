/*
 * Empties the message content table and three attachment tables, replaces mais_attachments with a
 * new mails_attachments table, and adds download and request counters to the two remaining
 * attachment tables. Because every row is deleted first, nothing needs to be copied into the new
 * table.
 */
package ru.pelraro.data.migration;

import java.sql.SQLException;

import org.sqlite.database.sqlite.SQLiteDatabase;

public class From88To89 implements Migration {

    /**
     * For each table it runs two ALTER statements. For example, "mais_attachlinks" yields "ALTER
     * TABLE mais_attachlinks ADD COLUMN times_downloaded INTEGER default 0;", which gives existing
     * rows 0. A column that is already present makes SQLite throw.
     */
    private void addTimesColumns(SQLiteDatabase db, String... tablesName){
        final String ADD_TEXT = "ALTER TABLE %s ADD COLUMN %s INTEGER default 0;";
        for(String tableName : tablesName) {
            db.execSQL(String.format(ADD_TEXT, tableName, "times_downloaded"));
            db.execSQL(String.format(ADD_TEXT, tableName, "times_requested"));
        }
    }

    @Override
    public void migrate(SQLiteDatabase db) throws SQLException {

        // The deletes run before the drop and the ALTERs, so the tables being changed hold no rows
        // when their layouts change.
        db.execSQL("DELETE FROM mail_message_content");
        db.execSQL("DELETE FROM mails_cloud_attachments");
        db.execSQL("DELETE FROM mais_attachlinks");
        db.execSQL("DELETE FROM mais_attachments");

        /*
            Recreate mais_attachments table with a new name
         */
        db.execSQL("DROP TABLE mais_attachments");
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

        // mails_attachments is not listed here because its CREATE statement already declares both
        // counter columns.
        addTimesColumns(db,
                "mails_cloud_attachments",
                "mais_attachlinks"
        );

    }
}
