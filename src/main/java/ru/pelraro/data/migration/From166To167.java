/*
 * Creates pending_operation and adds an is_newsletter flag, defaulting to 0, to both mail_message
 * and mail_thread_representation.
 */
package ru.pelraro.data.migration;

import java.sql.SQLException;

import org.sqlite.database.sqlite.SQLiteDatabase;

public class From166To167 implements Migration {

    @Override
    public void migrate(SQLiteDatabase database) throws SQLException {
        // The UNIQUE constraint allows only one row for each combination of account, folder_id,
        // newsletters_only and sender_name. A plain insert that repeats all four values fails with
        // a constraint error.
        database.execSQL(
                "CREATE TABLE IF NOT EXISTS `pending_operation` (" +
                "`account` VARCHAR NOT NULL , " +
                        "`folder_id` BIGINT NOT NULL , " +
                        "`id` INTEGER PRIMARY KEY AUTOINCREMENT , " +
                        "`newsletters_only` SMALLINT NOT NULL , " +
                        "`sender_name` VARCHAR NOT NULL , " +
                        "UNIQUE (`account`,`folder_id`,`newsletters_only`,`sender_name" +
                "`) )");
        database.execSQL(
                "ALTER TABLE `mail_message` ADD COLUMN `is_newsletter` SMALLINT DEFAULT 0;");
        database.execSQL(
                "ALTER TABLE `mail_thread_representation` ADD COLUMN `is_newsletter` SMALLINT DEFAULT 0;");
    }
}
