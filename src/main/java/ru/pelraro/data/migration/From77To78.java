/*
 * Rebuilds the thread summary table with a fixed column order and declared types by copying it
 * into a temporary table, dropping the original and renaming the copy. These steps must run in
 * this order: the copy reads from the original, the drop frees its name and the rename then takes
 * that name.
 */
package ru.pelraro.data.migration;

import java.sql.SQLException;

import org.sqlite.database.sqlite.SQLiteDatabase;

public class From77To78 implements Migration {

    @Override
    public void migrate(SQLiteDatabase database) throws SQLException {
        // `is_forward` and `is_reply` are declared SMALLINT here and placed after `has_attach`,
        // whatever their type and position were in the old table.
        database.execSQL("CREATE TABLE `mail_thread_representation_temp` (" +
                "`_id` INTEGER PRIMARY KEY AUTOINCREMENT , " +
                "`blind_copy` VARCHAR , " +
                "`copy` VARCHAR , " +
                "`date` VARCHAR , " +
                "`length_flagged` INTEGER , " +
                "`folder_id` BIGINT , " +
                "`from` VARCHAR , " +
                "`has_attach` SMALLINT , " +
                "`is_forward` SMALLINT , " +
                "`is_reply` SMALLINT , " +
                "`last` VARCHAR , " +
                "`changes` INTEGER , " +
                "`changes_payload` BLOB , " +
                "`mail_thread` INTEGER , " +
                "`messages_count` INTEGER , " +
                "`snippet` VARCHAR , " +
                "`subject` VARCHAR , " +
                "`to` VARCHAR , " +
                "`length_unread` INTEGER , " +
                "UNIQUE (`folder_id`,`mail_thread`) " +
                ")");
        // `_id` is left out of the copy, so each row gets a fresh id from AUTOINCREMENT in the
        // order the SELECT returns the rows. Any stored reference to an old `_id` no longer
        // matches. The UNIQUE (folder_id, mail_thread) pair must hold in the old data, or the
        // INSERT fails.
        database.execSQL("INSERT INTO mail_thread_representation_temp (`blind_copy`, `copy`, `date`, `length_flagged`, `folder_id`, `from`, `has_attach`, `is_forward`, `is_reply`  , `last`  , `changes`  , `changes_payload` , `mail_thread`  , `messages_count`  , `snippet`  , `subject`  , `to`  , `length_unread`) " +
                "SELECT `blind_copy`, `copy`, `date`, `length_flagged`, `folder_id`, `from`, `has_attach`, `is_forward`, `is_reply`  , `last`  , `changes`  , `changes_payload` , `mail_thread`  , `messages_count`  , `snippet`  , `subject`  , `to`  , `length_unread` FROM mail_thread_representation;");
        // Once this drop has run, the only copy of the data is in the temporary table, and the
        // next statement moves it under the original name.
        database.execSQL("DROP TABLE mail_thread_representation;");
        database.execSQL("ALTER TABLE mail_thread_representation_temp RENAME TO mail_thread_representation;");
    }

}
