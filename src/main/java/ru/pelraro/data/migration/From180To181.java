/*
 * Moves pending folder changes out of the folder table into dedicated sync-info tables and queues
 * each one as a pending sync action. The folder table is renamed to folder_tmp and rebuilt without
 * its mark_time and move_time columns, then its rows are copied back. Rows of folder_tmp with a
 * positive mark or move time become rows in change_folder_mark_sync_info or
 * change_folder_move_sync_info. Each such folder is flagged unsynced, and every row in both
 * sync-info tables gets a pending_sync_actions entry. folder_tmp is dropped only after all of this
 * has read from it.
 */
package ru.pelraro.data.migration;

import android.content.ContentValues;
import android.database.Cursor;

import java.sql.SQLException;

import org.sqlite.database.sqlite.SQLiteDatabase;

public class From180To181 implements Migration {

    @Override
    public void migrate(SQLiteDatabase database) throws SQLException {
        // Existing pending actions get status_undo 0 from the column default.
        database.execSQL("ALTER TABLE `pending_sync_actions` ADD COLUMN `status_undo` SMALLINT DEFAULT 0;");

        // These two tables must exist before rebuildFolderTable, because it inserts into them.
        database.execSQL("CREATE TABLE IF NOT EXISTS `change_folder_mark_sync_info` (`id` INTEGER PRIMARY KEY AUTOINCREMENT , `login` VARCHAR , `folder_id` INTEGER , `mark_operation` VARCHAR , `mark_time` INTEGER );");
        database.execSQL("CREATE TABLE IF NOT EXISTS `change_folder_move_sync_info` (`id` INTEGER PRIMARY KEY AUTOINCREMENT , `login` VARCHAR , `folder_id` INTEGER , `folder_destination_id` INTEGER , `move_time` INTEGER );");

        rebuildFolderTable(database);
    }

    private void rebuildFolderTable(SQLiteDatabase database) {
        // Renaming keeps the old rows and their mark_time and move_time values readable as
        // folder_tmp while the new table is built.
        database.execSQL("ALTER TABLE `folder` RENAME TO `folder_tmp`;");
        // The new definition has no mark_time or move_time columns. UNIQUE(account, _id) lets the
        // later update target one folder by that pair.
        database.execSQL("CREATE TABLE IF NOT EXISTS `folder` (`id` INTEGER PRIMARY KEY AUTOINCREMENT , `index` INTEGER , `access_type` INTEGER , `account` VARCHAR , `full_name` VARCHAR , `_id` BIGINT , `metathread` SMALLINT , `has_sub_folders` SMALLINT , `system` SMALLINT , `last_message_id` VARCHAR , `msg_count` INTEGER , `messages_last_modified` BIGINT , `name` VARCHAR , `order_n` INTEGER , `parent_id` BIGINT , `server_last_message_id` VARCHAR , `server_last_modified` BIGINT , `threads_count` INTEGER , `threads_last_modified` BIGINT , `unread_count` INTEGER , `unread_threads_count` INTEGER , UNIQUE (`account`,`_id`)); ");
        // The SELECT lists the old columns in the exact order of the new table's declaration,
        // because INSERT without a column list fills columns by position.
        database.execSQL("INSERT INTO `folder` SELECT `id`, `index`, `access_type`,`account`, `full_name`, `_id`, `metathread`, `has_sub_folders`, `system`, `last_message_id`, `msg_count`, `messages_last_modified`, `name`, `order_n`, `parent_id`, `server_last_message_id`, `server_last_modified`, `threads_count`, `threads_last_modified`, `unread_count`, `unread_threads_count` FROM `folder_tmp`;");
        // The column is added after the copy, so every copied folder starts at 1.
        // migrateFoldersWithPendingChanges then lowers it only for folders that have changes.
        database.execSQL("ALTER TABLE `folder` ADD COLUMN `is_synced` SMALLINT DEFAULT 1;");
        // This must run before migrateFolderMarkSyncInfo and migrateFolderMoveSyncInfo, so that
        // the rows it inserts are queued by them. It must also run before the DROP, since it reads
        // folder_tmp.
        migrateFoldersWithPendingChanges(database);
        migrateFolderMarkSyncInfo(database);
        migrateFolderMoveSyncInfo(database);
        // folder_tmp is dropped last because the three steps above all depend on data it held or
        // produced.
        database.execSQL("DROP TABLE `folder_tmp`;");
    }

    private void migrateFoldersWithPendingChanges(SQLiteDatabase database) {
        // The cursor lists only folders with a nonzero mark or move time. try-with-resources
        // closes it when the loop ends or throws.
        try ( Cursor cursor = database.rawQuery("SELECT `_id`, `mark_time`, `move_time`, `account` FROM `folder_tmp` WHERE `mark_time` != 0 OR `move_time` != 0;", new String[0]) ) {
            while (cursor.moveToNext()) {
                long folderId = cursor.getLong(0);
                long markTime = cursor.getLong(1);
                long moveTime = cursor.getLong(2);
                String login = cursor.getString(3);

                boolean hasChanges = false;

                // Only a positive time creates a row. A negative value passes the WHERE clause but
                // adds nothing and leaves hasChanges false for that field.
                if (markTime > 0) {
                    ContentValues markValues = new ContentValues();
                    markValues.put("login", login);
                    markValues.put("mark_time", markTime);
                    markValues.put("mark_operation", "UNSET_UNREAD");
                    markValues.put("folder_id", folderId);
                    database.insert("change_folder_mark_sync_info", null, markValues);
                    hasChanges = true;
                }

                if (moveTime > 0) {
                    ContentValues moveValues = new ContentValues();
                    moveValues.put("login", login);
                    moveValues.put("move_time", moveTime);
                    // Every migrated move gets this same fixed destination folder id.
                    moveValues.put("folder_destination_id", 500002);
                    moveValues.put("folder_id", folderId);
                    database.insert("change_folder_move_sync_info", null, moveValues);
                    hasChanges = true;
                }

                // A folder is marked unsynced only if at least one sync-info row was written for
                // it. For example, mark_time 0 and move_time 5 gives one move row and is_synced 0.
                if (hasChanges) {
                    ContentValues folderValues = new ContentValues();
                    // SQLite has no boolean type, so false is stored as 0.
                    folderValues.put("is_synced", false);
                    // The folder is matched by both _id and account, the pair the rebuilt table
                    // keeps unique. The login is passed as a bound argument.
                    database.update("folder", folderValues, "_id='" + folderId + "' AND `account` = ?", new String[]{login});
                }
            }
        }
    }

    private void migrateFolderMarkSyncInfo(SQLiteDatabase database) {
        // This reads every row of change_folder_mark_sync_info, including those just inserted, and
        // uses its id as the action_id of the pending action.
        try ( Cursor cursor = database.rawQuery("SELECT `id`, `login` FROM `change_folder_mark_sync_info`;", new String[0]) ) {
            while (cursor.moveToNext()) {
                ContentValues contentValues = new ContentValues();
                contentValues.put("action_type", "CHANGE_MAIL_FOLDER_MARK");
                contentValues.put("action_id", cursor.getLong(0));
                contentValues.put("login", cursor.getString(1));
                // status_undo is passed as the text "0" for the SMALLINT column.
                contentValues.put("status_undo", "0");
                database.insert("pending_sync_actions", null, contentValues);
            }
        }
    }

    private void migrateFolderMoveSyncInfo(SQLiteDatabase database) {
        // This mirrors the mark step for move rows, so each move row gets one
        // CHANGE_MAIL_FOLDER_MOVE action.
        try ( Cursor cursor = database.rawQuery("SELECT `id`, `login` FROM `change_folder_move_sync_info`;", new String[0]) ) {
            while (cursor.moveToNext()) {
                ContentValues contentValues = new ContentValues();
                contentValues.put("action_id", cursor.getLong(0));
                contentValues.put("action_type", "CHANGE_MAIL_FOLDER_MOVE");
                contentValues.put("login", cursor.getString(1));
                contentValues.put("status_undo", "0");
                database.insert("pending_sync_actions", null, contentValues);
            }
        }
    }
}
