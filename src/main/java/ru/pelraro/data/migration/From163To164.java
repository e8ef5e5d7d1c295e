/*
 * Moves the per-thread mark_time and move_time values from meta_threads onto folder rows and
 * rebuilds meta_threads without those two columns. The rebuild renames the table, recreates it
 * with the reduced schema, copies the kept columns back, and drops the renamed copy. The folder
 * columns are added first, because moveMetaThreadTimes writes into them while it reads the renamed
 * table.
 */
package ru.pelraro.data.migration;

import android.database.Cursor;

import java.sql.SQLException;

import org.sqlite.database.sqlite.SQLiteDatabase;

public class From163To164 implements Migration {

    @Override
    public void migrate(SQLiteDatabase database) throws SQLException {
        addFolderColumns(database);
        recreateMetaThreads(database);
    }

    private void recreateMetaThreads(SQLiteDatabase database) {
        database.execSQL("ALTER TABLE `meta_threads` RENAME TO `meta_threads_tmp`;");
        database.execSQL("CREATE TABLE IF NOT EXISTS `meta_threads` (`account` VARCHAR NOT NULL , `category` VARCHAR NOT NULL , `date` BIGINT NOT NULL , `folder_id` BIGINT NOT NULL , `folder_name` VARCHAR NOT NULL , `id` INTEGER PRIMARY KEY AUTOINCREMENT , `last_domains` VARCHAR NOT NULL , `local_last_message_id` VARCHAR NOT NULL , `messages_count` INTEGER NOT NULL , `new_emails_count` INTEGER NOT NULL , `priority` VARCHAR NOT NULL , `server_last_message_id` VARCHAR NOT NULL , `unread_count` BIGINT NOT NULL ) ");
        // The SELECT lists columns in the same order as the new table definition, because INSERT
        // without a column list fills by position. Copying id keeps the existing row ids.
        database.execSQL("INSERT INTO `meta_threads` SELECT " +
                "`account`, " +
                "`category`, " +
                "`date`, " +
                "`folder_id`, " +
                "`folder_name`," +
                "`id`, " +
                "`last_domains`, " +
                "`local_last_message_id`, " +
                "`messages_count`," +
                "`new_emails_count`, " +
                "`priority`, " +
                "`server_last_message_id`, " +
                "`unread_count` " +
                "FROM `meta_threads_tmp`;");
        // Must run before the DROP, because it reads the times from meta_threads_tmp.
        moveMetaThreadTimes(database);
        database.execSQL("DROP TABLE `meta_threads_tmp`;");
    }

    /**
     * For each old meta-thread row, sets move_time and mark_time on the folder whose _id equals
     * folder_id and whose account matches. When several meta-thread rows point at one folder, the
     * row processed last wins.
     */
    private void moveMetaThreadTimes(SQLiteDatabase database) {
        Cursor cursor = database.rawQuery("SELECT `folder_id`, `mark_time`, `move_time`, `account` FROM `meta_threads_tmp`;", new String[0]);
        try {
            while (cursor.moveToNext()) {
                long folderId = cursor.getLong(0);
                long markTime = cursor.getLong(1);
                long moveTime = cursor.getLong(2);
                String account = cursor.getString(3);

                database.execSQL("UPDATE `folder` " +
                        "SET `move_time` = " + moveTime + ", `mark_time` =" + markTime + " " +
                        "WHERE `_id` = " + folderId + " AND `account` = ?", new Object[]{account});
            }
        } finally {
            cursor.close();
        }
    }

    /**
     * Folders with no matching meta-thread row keep the defaults declared in these four columns.
     */
    private void addFolderColumns(SQLiteDatabase database) {
        database.execSQL("ALTER TABLE `folder` ADD COLUMN `move_time` BIGINT DEFAULT 0;");
        database.execSQL("ALTER TABLE `folder` ADD COLUMN `mark_time` BIGINT DEFAULT 0;");
        database.execSQL("ALTER TABLE `folder` ADD COLUMN `server_last_modified` BIGINT DEFAULT 0;");
        database.execSQL("ALTER TABLE `folder` ADD COLUMN `server_last_message_id` VARCHAR DEFAULT '';");
    }
}
