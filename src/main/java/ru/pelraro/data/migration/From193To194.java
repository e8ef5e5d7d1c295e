/*
 * Adds a text id column to mails_cloud_attachments and fills it for every existing row from the
 * row's download link, size and file name.
 */
package ru.pelraro.data.migration;

import java.sql.SQLException;

import org.sqlite.database.sqlite.SQLiteDatabase;

public class From193To194 implements Migration {

    @Override
    public void migrate(SQLiteDatabase database) throws SQLException {
        database.execSQL("ALTER TABLE `mails_cloud_attachments` ADD COLUMN `id` VARCHAR default ''");
        updateAttachmentIds(database);
    }

    private void updateAttachmentIds(SQLiteDatabase database) {
        // Example: download_link "abc", size 10 and file_name "a.txt" give "/public/abc:10:a.txt".
        // In SQLite, a NULL operand makes the whole result NULL.
        database.execSQL("UPDATE `mails_cloud_attachments` SET id = '/public/' || download_link || ':' || size || ':' || file_name");
    }
}
